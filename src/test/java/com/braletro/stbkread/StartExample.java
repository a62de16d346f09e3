/*
 * Prints rather than asserts. It shows the consent dialog's title and texts, then MainActivity's
 * tab labels, where MainActivity is built from the intent StartActivity started after consent.
 */
package com.braletro.stbkread;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braletro.stbkread.activity.MainActivity;
import com.braletro.stbkread.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The app's start on its host here (Robolectric): launches StartActivity, agrees in the consent
 * dialog, runs the main looper until MainActivity is on screen, and prints what each screen shows.
 * Run alone with: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() {
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        AlertDialog consent = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("[StartActivity] " + shadowOf(consent).getTitle());
        System.out.println(texts(shadowOf(consent).getView()));
        consent.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        Intent next = null;
        // Gives the start at most 20 rounds of 500 ms of looper time, which is 10 seconds. If no
        // activity was started by then, next stays null.
        for (int i = 0; i < 20 && next == null; i++) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            next = shadowOf(start).getNextStartedActivity();
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("[MainActivity] tabs: " + texts(main.findViewById(R.id.bottomTabView)));
    }

    /**
     * Collects text depth first. A TextView gives its own text, a group joins the non-empty texts
     * of its children with " | ", and any other view gives "". For example, children "A", "" and
     * "B" give "A | B".
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String text = texts(group.getChildAt(i));
                if (!text.isEmpty()) {
                    out.append(out.length() > 0 ? " | " : "").append(text);
                }
            }
        }
        return out.toString();
    }
}
