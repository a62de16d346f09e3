// Stand-in for the maker's framework SDK (com.zsxf.framework): the rating prompt. It opens the
// store page of the app's package, or says that no store is installed.
package com.zsxf.framework.component;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class EvaluateDialogUtil {

    /** The app hands in no listener, so the stand-in tells it nothing. */
    public interface EvaluateListener {
    }

    public static void showEvaluateDialog(Activity activity, EvaluateListener listener) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "未找到应用市场", Toast.LENGTH_SHORT).show();
        }
    }
}
