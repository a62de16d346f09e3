package com.braletro.stbkread;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.braletro.stbkread.activity.MainActivity;
import com.braletro.stbkread.activity.RechangeActivity;
import com.braletro.stbkread.util.LoginUtils;
import com.zsxf.framework.pay.PayUtils;
import com.zsxf.framework.ui.LoginBaseActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

/** Test helper: logs in and buys VIP as a user does, through the app's own screens. */
public final class Accounts {

    private Accounts() {
    }

    /** Fills in the login screen that opener started for a result and hands its answer back. */
    public static void finishLogin(Activity opener, String phone) {
        ShadowActivity.IntentForResult started = shadowOf(opener).getNextStartedActivityForResult();
        LoginBaseActivity screen = Robolectric.buildActivity(LoginBaseActivity.class, started.intent).setup().get();
        ViewGroup form = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        ((EditText) form.getChildAt(0)).setText(phone);
        form.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        shadowOf(opener).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** Logs in from the main screen, through LoginUtils.authLogin and the login screen. */
    public static void login(String phone) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        new LoginUtils(main).authLogin();
        finishLogin(main, phone);
    }

    /** Buys the product at this position on the recharge screen, billing answering paid for this purchase only. */
    public static void buy(int position) {
        PayUtils.setAnswerPaid(true);
        try {
            RechangeActivity screen = Robolectric.buildActivity(RechangeActivity.class).setup().get();
            ShadowLooper.idleMainLooper();
            screen.selectPro(position);
            screen.findViewById(R.id.rechage_pay).performClick();
            ShadowLooper.idleMainLooper();
        } finally {
            PayUtils.setAnswerPaid(false);
        }
    }
}
