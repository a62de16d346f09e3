/*
 * Robolectric tests of the My tab, login, VIP purchase and logout, driven through the app's own
 * screens with the Accounts helper. Before each test, setUp copies the account_backend.json
 * resource to a temporary file, publishes its path through the zsxf.backend.file property and
 * clears preferences. tearDown removes the property again. The tests check row visibility, started
 * intents, the stored login and VIP state, and the texts the tab shows after a pause and resume.
 */
package com.braletro.stbkread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.SPUtils;
import com.braletro.stbkread.activity.AboutActivity;
import com.braletro.stbkread.activity.MainActivity;
import com.braletro.stbkread.activity.RechangeActivity;
import com.braletro.stbkread.activity.WebViewActivity;
import com.braletro.stbkread.bean.ResponseUtils;
import com.braletro.stbkread.constants.ConfigKey;
import com.braletro.stbkread.constants.Constants;
import com.braletro.stbkread.fragment.MyFrament;
import com.zsxf.framework.ui.LoginBaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Locale;

/** The My tab, login and account, against account_backend.json. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * JUnit creates a fresh directory for each test and deletes it once the test is over.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        // Every test gets its own copy of the resource, so nothing one test leaves in the file
        // reaches the next one.
        File data = tmp.newFile("backend.json");
        try (InputStream in = getClass().getResourceAsStream("account_backend.json")) {
            Files.copy(in, data.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        System.setProperty("zsxf.backend.file", data.getPath());
        // Clears login, VIP and switch values that an earlier test may have stored.
        SPUtils.getInstance().clear();
    }

    @After
    public void tearDown() {
        // Cleared so that later tests which never set the property do not point at a temp file
        // that has already been deleted.
        System.clearProperty("zsxf.backend.file");
    }

    /**
     * Clicks the third tab (index 2) and returns the root view of the MyFrament held by the
     * fragment manager. Fails if no such fragment is attached.
     */
    private static View openMyTab(MainActivity activity) {
        activity.getTabItemViews().get(2).performClick();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFrament) {
                return f.getView();
            }
        }
        throw new AssertionError("no My tab");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void myTabRowsFollowPaySwitchAndLoginState() {
        // With no pay switch stored the pay row stays hidden, and storing "0" below makes it
        // visible.
        View off = openMyTab(Robolectric.buildActivity(MainActivity.class).setup().get());
        assertEquals(View.GONE, off.findViewById(R.id.my_line_pay).getVisibility());

        SPUtils.getInstance().put(ConfigKey.APP_PAY_SWITCH, "0");
        // A new activity is built so that its My tab is created after the switch value is stored.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View my = openMyTab(activity);
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(View.VISIBLE, my.findViewById(R.id.my_line_pay).getVisibility());
        my.findViewById(R.id.my_line_pay).performClick();
        assertEquals(RechangeActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        my.findViewById(R.id.my_line_privacy).performClick();
        Intent web = shadow.getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(ConfigKey.APP_PRIVACY_URL, web.getStringExtra("configKey"));

        my.findViewById(R.id.my_line_login).performClick();
        ShadowActivity.IntentForResult login = shadow.getNextStartedActivityForResult();
        assertEquals(LoginBaseActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(2457, login.requestCode);
    }

    @Test
    public void loginResultStoresUserInfoAndLogoutClearsIt() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        View my = openMyTab(activity);
        my.findViewById(R.id.my_line_login).performClick();
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        // A RESULT_OK that carries an empty intent must not count as a login.
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, new Intent());
        assertFalse(ResponseUtils.isLogin());

        my.findViewById(R.id.my_line_login).performClick();
        // finishLogin fills the real login screen with this phone number and passes that screen's
        // result back to the activity.
        Accounts.finishLogin(activity, "13800000001");
        assertTrue(ResponseUtils.isLogin());
        assertFalse("a login alone is no VIP", ResponseUtils.isVipUser());
        // Pausing and resuming makes the tab show the state that was just stored.
        controller.pause().resume();
        assertEquals("已登录", text(my, R.id.my_login_text));
        assertEquals(View.GONE, my.findViewById(R.id.my_vip_text).getVisibility());

        // Taken before the purchase so the expiry date can be measured from it.
        long bought = System.currentTimeMillis();
        Accounts.buy(0);
        assertTrue(ResponseUtils.isVipUser());
        long end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(ResponseUtils.getExpiresDate()).getTime();
        // 31 days is 31 × 86,400,000 = 2,678,400,000 ms. The one-minute tolerance absorbs the time
        // the purchase flow takes.
        assertTrue("31 days from the purchase", Math.abs(end - bought - 31 * 86400000L) < 60000);
        controller.pause().resume();
        assertEquals("VIP会员 到期：" + ResponseUtils.getExpiresDate(), text(my, R.id.my_vip_text));
        assertEquals(View.VISIBLE, my.findViewById(R.id.my_vip_text).getVisibility());

        // Logout is reached from AboutActivity, confirmed with the dialog's positive button, and
        // the looper is idled so the work it posts can run.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.my_line_loginout).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ResponseUtils.isLogin());
        assertFalse(ResponseUtils.isVipUser());
        // Logout has to remove these keys, not just blank them.
        assertFalse(SPUtils.getInstance().contains(Constants.USER_TYPE));
        assertFalse(SPUtils.getInstance().contains(Constants.EXPIRES_DATE));
        controller.pause().resume();
        assertEquals("登录", text(my, R.id.my_login_text));
        assertEquals(View.GONE, my.findViewById(R.id.my_vip_text).getVisibility());
    }

    /**
     * Removes the stored user type, starts MainActivity so that its startup refresh runs, and
     * returns whatever type the refresh stored.
     */
    private static String typeAfterStartupRefresh() {
        SPUtils.getInstance().remove(Constants.USER_TYPE);
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        return SPUtils.getInstance().getString(Constants.USER_TYPE);
    }

    @Test
    public void startupRefreshGivesNoVipForPlainOrExpiredUser() {
        Accounts.login("13800000002");
        assertEquals("0", typeAfterStartupRefresh());
        assertFalse(ResponseUtils.isVipUser());
        Accounts.buy(1); // a product of 0 days: a VIP whose end date has passed
        // The user type comes back as "1", yet the user is still no VIP because the end date has
        // already passed.
        assertEquals("1", typeAfterStartupRefresh());
        assertFalse(ResponseUtils.isVipUser());
        // An expiry date that cannot be parsed also counts as no VIP.
        ResponseUtils.setExpiresDate("some day");
        assertFalse(ResponseUtils.isVipUser());
    }
}
