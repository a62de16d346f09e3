// Stand-in for PromptDialog (me.leefeng.promptlibrary, no registry serves it): one plain Dialog
// with a spinner for loading, or a message that closes itself after a moment for success/error.
package me.leefeng.promptlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Success and error both show the same plain message with the spinner hidden, closing about 1.5
 * seconds later, while loading keeps the spinner until dismiss; this stub gives errors no look of
 * their own.
 */
public class PromptDialog {

    private static final long MESSAGE_MILLIS = 1500;

    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Dialog dialog;
    private ProgressBar progress;
    private TextView text;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }

    public void showLoading(String msg) {
        show(msg, true);
    }

    public void showSuccess(String msg) {
        show(msg, false);
    }

    public void showError(String msg) {
        show(msg, false);
    }

    public void dismiss() {
        handler.removeCallbacksAndMessages(null);
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void show(String msg, boolean loading) {
        if (dialog == null) {
            LinearLayout layout = new LinearLayout(activity);
            layout.setOrientation(LinearLayout.VERTICAL);
            int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
            layout.setPadding(pad, pad, pad, pad);
            progress = new ProgressBar(activity);
            text = new TextView(activity);
            layout.addView(progress);
            layout.addView(text);
            dialog = new Dialog(activity);
            dialog.setContentView(layout);
        }
        handler.removeCallbacksAndMessages(null);
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        text.setText(msg);
        dialog.show();
        if (!loading) {
            handler.postDelayed(this::dismiss, MESSAGE_MILLIS);
        }
    }
}
