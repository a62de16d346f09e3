// Stand-in for XPopup's BasePopupView: inflates getPopupLayoutId() into itself and shows itself
// in a plain Dialog, calling onCreate (first show), onShow and onDismiss.
package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public abstract class BasePopupView extends FrameLayout {

    private Dialog dialog;

    public BasePopupView(Context context) {
        super(context);
    }

    protected abstract int getPopupLayoutId();

    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    /** The dialog this popup is shown in; a plain Dialog holding this view. */
    protected Dialog createDialog() {
        Dialog d = new Dialog(getContext());
        d.setContentView(this);
        return d;
    }

    public BasePopupView show() {
        if (dialog == null) {
            if (getPopupLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getPopupLayoutId(), this, true);
            }
            onCreate();
            dialog = createDialog();
            dialog.setOnDismissListener(d -> onDismiss());
        }
        dialog.show();
        onShow();
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
