/*
 * Writes a temp file holding an empty JSON object and names it in the system property
 * zsxf.backend.file. It then clears shared preferences and builds a Robolectric activity for
 * LoginUtils before feeding the auth listener two WeChat results. The first has no openid and must
 * leave isLogin false. The second has an openid and a name, after which login, user type "0" and
 * non-VIP status are checked.
 */
package com.braletro.stbkread.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.blankj.utilcode.util.SPUtils;
import com.braletro.stbkread.bean.ResponseUtils;
import com.braletro.stbkread.constants.Constants;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;

/** The OAuth login path: the share SDK's auth result sends a login, whose token and user info are stored. */
@RunWith(RobolectricTestRunner.class)
public class LoginUtilsTest {

    @After
    public void tearDown() {
        // Removes the property so later tests in the same JVM do not pick up this test's temp
        // file.
        System.clearProperty("zsxf.backend.file");
    }

    @Test
    public void oauthResultLogsInAndStoresUserInfo() throws Exception {
        java.io.File data = java.io.File.createTempFile("oauth", ".json");
        data.deleteOnExit();
        java.nio.file.Files.write(data.toPath(), "{}".getBytes("UTF-8"));
        System.setProperty("zsxf.backend.file", data.getPath());
        // Empties stored values first, so a login kept from another test cannot decide the
        // assertions.
        SPUtils.getInstance().clear();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginUtils loginUtils = new LoginUtils(activity);

        loginUtils.umAuthListener.onComplete(SHARE_MEDIA.WEIXIN, 0, new HashMap<>());
        // Runs the tasks posted to the main looper, so any work the listener queued has finished
        // before the check.
        ShadowLooper.idleMainLooper();
        assertFalse("no openid: no login", ResponseUtils.isLogin());

        Map<String, String> auth = new HashMap<>();
        auth.put("openid", "wx-open-1");
        auth.put("name", "读者");
        loginUtils.umAuthListener.onComplete(SHARE_MEDIA.WEIXIN, 0, auth);
        ShadowLooper.idleMainLooper();
        assertTrue(ResponseUtils.isLogin());
        assertEquals("0", SPUtils.getInstance().getString(Constants.USER_TYPE));
        assertFalse(ResponseUtils.isVipUser());
    }
}
