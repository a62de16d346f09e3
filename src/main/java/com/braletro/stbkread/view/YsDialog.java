/*
 * Shows a consent dialog whose message carries two tappable links, each opening WebViewActivity
 * with a title and a config key for the page to load. When InitAdConfig.isAgreementSwitch() is
 * true, no dialog appears and the listener succeeds at once. Otherwise "同意" stores "ysxy" = "1"
 * and then calls success, while "不同意" calls error and stores nothing.
 */
package com.braletro.stbkread.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SPUtils;
import com.braletro.stbkread.activity.WebViewActivity;
import com.braletro.stbkread.config.InitAdConfig;
import com.braletro.stbkread.constants.ConfigKey;

/**
 * 隐私政策与用户协议弹窗，同意后记住 "ysxy" = "1"
 */
public class YsDialog {

    public interface YsDialogListener {
        void success();

        void error();
    }

    public static void showYsDialog(Activity activity, YsDialogListener listener) {
        if (InitAdConfig.isAgreementSwitch()) {
            listener.success();
            return;
        }
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用！在使用前请仔细阅读");
        appendLink(text, activity, "《隐私政策》", "隐私政策", ConfigKey.APP_PRIVACY_URL);
        text.append("和");
        appendLink(text, activity, "《用户协议》", "用户协议", ConfigKey.APP_PROTOCOL_URL);
        text.append("，点击“同意”即表示您已阅读并同意上述条款。");

        TextView content = new TextView(activity);
        // Converts 20 dp to pixels with the screen density, so density 2.0 gives 40 px left and
        // right padding and 20 px on top.
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding / 2, padding, 0);
        content.setText(text);
        // Without LinkMovementMethod the ClickableSpans are still drawn, but taps on them never
        // reach onClick.
        content.setMovementMethod(LinkMovementMethod.getInstance());

        // The dialog cannot be cancelled, so back presses and taps outside do not close it; the
        // user has to press one of the two buttons.
        new AlertDialog.Builder(activity)
                .setTitle("隐私政策和用户协议")
                .setView(content)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    // The flag is written before success() so that whatever the listener runs next
                    // already sees the consent as stored.
                    SPUtils.getInstance().put("ysxy", "1");
                    listener.success();
                })
                .setNegativeButton("不同意", (dialog, which) -> listener.error())
                .show();
    }

    private static void appendLink(SpannableStringBuilder text, Activity activity, String label, String title, String configKey) {
        // start is read before appending so the span covers the label exactly; with the
        // 14-character greeting already in place, 《隐私政策》 spans 14 to 20.
        int start = text.length();
        text.append(label);
        // SPAN_EXCLUSIVE_EXCLUSIVE stops text appended straight after the label, such as "和", from
        // joining the link.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("configKey", configKey);
                activity.startActivity(intent);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
