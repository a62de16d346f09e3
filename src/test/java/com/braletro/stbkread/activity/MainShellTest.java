/*
 * Robolectric tests of MainActivity's bottom tabs, exit prompt, start-up ad and device record, and
 * permission flow, plus PermissionUtil. Preferences are cleared before each test and the backend
 * property after it, because the ad switch, login and denial count are read from them. start()
 * builds MainActivity and idles the looper so its start-up work finishes. clickLatest() presses a
 * button on the newest AlertDialog and idles again, so each step acts on the dialog the previous
 * step opened.
 */
package com.braletro.stbkread.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.UtilsTransActivity;
import com.braletro.stbkread.R;
import com.braletro.stbkread.Accounts;
import com.braletro.stbkread.callback.AuthCallBack;
import com.braletro.stbkread.util.PermissionUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    @Before
    public void clearPrefs() {
        SPUtils.getInstance().clear();
    }

    @After
    public void clearBackend() {
        System.clearProperty("zsxf.backend.file");
    }

    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static void clickLatest(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Both a tab click and a pager change update which tab is selected. Back shows a confirm
     * dialog: the negative button keeps the activity, and the positive button finishes it.
     */
    @Test
    public void tabsSwitchPagesAndBackAsksBeforeExit() {
        MainActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.viewPager);
        ViewGroup bar = activity.findViewById(R.id.bottomTabView);
        assertEquals(3, bar.getChildCount());
        assertTrue(activity.getTabItemViews().get(0).isSelected());

        bar.getChildAt(2).performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(activity.getTabItemViews().get(2).isSelected());
        assertFalse(activity.getTabItemViews().get(0).isSelected());
        pager.setCurrentItem(1);
        assertTrue("a swipe selects the tab", activity.getTabItemViews().get(1).isSelected());

        activity.onBackPressed();
        assertEquals("您确定退出应用吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        clickLatest(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        clickLatest(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    /**
     * With ads_on.json, the first start asks for no interstitial but still stores a non-empty
     * "read" pref. After app.ad.switch is set to "0", the next start creates one.
     */
    @Test
    public void startupRecordsDeviceAndAsksInterstitialOnlyWhenAdsOnAndNotVip() {
        System.setProperty("zsxf.backend.file", getClass().getResource("/launch/ads_on.json").getPath());
        assertNull(start().mInterstitialAd);
        assertFalse(SPUtils.getInstance().getString("read").isEmpty());

        SPUtils.getInstance().put("app.ad.switch", "0");
        assertNotNull("interstitial asked", start().mInterstitialAd);

        // Logging in and then buy(0) makes the account VIP, and a VIP start creates no
        // interstitial.
        Accounts.login("13800000001");
        Accounts.buy(0);
        assertNull("no interstitial for VIP", start().mInterstitialAd);
    }

    /**
     * A dialog with the given text appears first, and only its positive button sends the system
     * request.
     */
    @Test
    public void requestPermissionTellsCallbackOnce() {
        MainActivity activity = start();
        // Index 0 counts success calls and index 1 counts reject calls.
        int[] told = new int[2];
        String[] perms = {Manifest.permission.CAMERA};
        activity.requestPermission(perms, "需要相机权限", new AuthCallBack() {
            @Override
            public void onAuthSuccess() {
                told[0]++;
            }

            @Override
            public void onAuthReject() {
                told[1]++;
            }
        });
        assertEquals("需要相机权限", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        clickLatest(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        int[] granted = {PackageManager.PERMISSION_GRANTED};
        // The same granted result arrives twice, yet success must be counted once and reject
        // never.
        activity.onRequestPermissionsResult(123, perms, granted);
        activity.onRequestPermissionsResult(123, perms, granted);
        assertEquals(1, told[0]);
        assertEquals(0, told[1]);
    }

    /**
     * checkActivities(true) makes starting an activity that nothing resolves throw, so the
     * permission request must name a real screen.
     */
    @Test
    public void permissionUtilRequestsThenSendsToSettingsAfterTwoDenialsAndSkipsForQq() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Boolean> answers = new ArrayList<>();
        // Starting from one earlier denial, a single denial here brings the count to 2. That count
        // turns the next check into the repeated-refusal dialog.
        SPUtils.getInstance().put("denied", 1);
        PermissionUtil.check(activity, "需要读取应用列表", answers::add);
        clickLatest(AlertDialog.BUTTON_POSITIVE);
        Intent request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false); // no system permission screen here
        // Builds the started request as a UtilsTransActivity, so its permission result can be
        // passed in directly as a denial. The callback then receives false once.
        Activity screen = Robolectric.buildActivity(UtilsTransActivity.class, request).setup().get();
        screen.onRequestPermissionsResult(1, PermissionUtil.permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(1, answers.size());
        assertFalse(answers.get(0));
        assertEquals(2, SPUtils.getInstance().getInt("denied"));

        // The second check shows the repeated-refusal message, and its negative button answers
        // false.
        PermissionUtil.check(activity, "需要读取应用列表", answers::add);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("你已多次拒绝申请权限"));
        clickLatest(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, answers.size());
        assertFalse(answers.get(1));

        // Once a package with this name is installed, check answers true without showing a dialog.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(activity.getPackageManager()).installPackage(qq);
        PermissionUtil.check(activity, "需要读取应用列表", answers::add);
        assertTrue(answers.get(2));
    }
}
