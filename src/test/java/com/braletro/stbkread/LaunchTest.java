/*
 * Robolectric tests of StartActivity. They cover the consent dialog on first launch, agreeing and
 * refusing it, and the splash path with the ads_on, ads_66 and ads_empty backend files.
 * Preferences are cleared before each test and the zsxf.backend.file property after it. Each
 * launch must end with MainActivity started and the start screen finishing, unless consent is
 * refused.
 */
package com.braletro.stbkread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.braletro.stbkread.activity.MainActivity;
import com.braletro.stbkread.activity.StartActivity;
import com.zsxf.framework.pay.InitPayConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void clearPrefs() {
        SPUtils.getInstance().clear();
    }

    @After
    public void clearBackend() {
        System.clearProperty("zsxf.backend.file");
    }

    private static void useData(String name) {
        // The property receives the file path of a classpath resource under /launch.
        System.setProperty("zsxf.backend.file", LaunchTest.class.getResource("/launch/" + name).getPath());
    }

    private static StartActivity launch() {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Draining the main looper runs the work that the activity posts while it starts.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void assertOpensMain(StartActivity activity) {
        // Pending tasks run first, and then the clock is moved 2 seconds ahead so that a delayed
        // jump to MainActivity can fire.
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull("MainActivity started", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The start screen has to finish itself once MainActivity is open.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void consentAgreedOpensMainAndIsRemembered() {
        // Reset first so that the assertion after agreeing proves the agreement set the flag.
        InitPayConfig.WX_INIT_FLAG = false;
        StartActivity first = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1", SPUtils.getInstance().getString("ysxy"));
        assertOpensMain(first);
        assertTrue(InitPayConfig.WX_INIT_FLAG);
        // After agreeing with no backend file set, "app.ad.switch" reads "1".
        assertEquals("1", SPUtils.getInstance().getString("app.ad.switch"));

        // Reset so that getLatestAlertDialog only sees dialogs from the second launch.
        ShadowAlertDialog.reset();
        StartActivity later = launch();
        assertNull("no consent dialog on a later launch", ShadowAlertDialog.getLatestAlertDialog());
        assertOpensMain(later);
    }

    @Test
    public void consentRefusedFinishes() {
        StartActivity activity = launch();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        // Refusing stores nothing, and the missing key reads as an empty string.
        assertEquals("", SPUtils.getInstance().getString("ysxy"));
        // Even after the clock moves 2 seconds ahead, no activity has been started.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void splashWithSwitchOnStillReachesMain() {
        useData("ads_on.json");
        // Consent is stored beforehand so the launch skips the dialog and goes straight to the
        // splash path.
        SPUtils.getInstance().put("ysxy", "1");
        StartActivity activity = launch();
        // The ads_on data leaves the switch stored as "0" and the ad type as "toponad", and the
        // launch still has to reach MainActivity.
        assertEquals("0", SPUtils.getInstance().getString("app.ad.switch"));
        assertEquals("toponad", SPUtils.getInstance().getString("app.ad.type"));
        assertOpensMain(activity);
    }

    @Test
    public void splashCode66OrEmptyAnswerGoesToMain() {
        useData("ads_66.json");
        SPUtils.getInstance().put("ysxy", "1");
        assertOpensMain(launch());
        // A second launch in the same test uses the empty data file.
        useData("ads_empty.json");
        assertOpensMain(launch());
    }
}
