/* Stand-in for the maker's framework com.zsxf.framework (its client SDK can't be had): the rating prompt. It opens the store
 * page of the app's package, or says that no store is installed. */
package com.zsxf.framework.component;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class EvaluateDialogUtil {

    public interface EvaluateListener {
        void onEvaluate(boolean opened);
    }

    public static void showEvaluateDialog(Activity activity, EvaluateListener listener) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        boolean opened = intent.resolveActivity(activity.getPackageManager()) != null;
        if (opened) {
            activity.startActivity(intent);
        } else {
            Toast.makeText(activity, "未找到应用市场", Toast.LENGTH_SHORT).show();
        }
        if (listener != null) {
            listener.onEvaluate(opened);
        }
    }
}
