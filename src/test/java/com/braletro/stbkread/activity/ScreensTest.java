/*
 * backend() writes one JSON file per test and points zsxf.backend.file at it. The file holds a
 * privacy URL config, version 1.1.3, two products and the given feedback rows. tearDown clears the
 * property and turns PayUtils' paid answer off, so the next test starts unpaid. Preferences are
 * cleared before each test, so a login made through Accounts lasts only for its own test. click()
 * and clickDialog() idle the main looper after each press, so toasts and list updates are in place
 * when they are asserted.
 */
package com.braletro.stbkread.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.braletro.stbkread.Accounts;
import com.braletro.stbkread.R;
import com.braletro.stbkread.adapter.RechageProAdapter;
import com.braletro.stbkread.bean.ResponseUtils;
import com.zsxf.framework.pay.PayUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/** About, web page, feedback and recharge screens, each on its own backend data file. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Holds the backend data file written by backend().
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        SPUtils.getInstance().clear();
    }

    @After
    public void tearDown() {
        System.clearProperty("zsxf.backend.file");
        PayUtils.setAnswerPaid(false);
    }

    /**
     * The feedback argument is put into the JSON array as written. "" gives an empty list, and one
     * object gives one row.
     */
    private void backend(String feedback) throws Exception {
        File data = tmp.newFile();
        String json = "{\"config\": {\"app.privacy.url\": [{\"configValue\": \"https://www.app.example/p.html\"}]},"
                + "\"version\": {\"appCode\": \"1.1.3\", \"content\": \"修复问题\"},"
                + "\"products\": [{\"id\": \"1\", \"name\": \"月度会员\", \"price\": \"30\", \"salePrice\": \"18\", \"days\": 31},"
                + " {\"id\": \"2\", \"name\": \"年度会员\", \"price\": \"360\", \"salePrice\": \"128\", \"tags\": \"超值\", \"days\": 366}],"
                + "\"feedback\": [" + feedback + "]}";
        Files.write(data.toPath(), json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("zsxf.backend.file", data.getPath());
    }

    private static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void clickDialog(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * A fixed 1080 by 1920 pass makes RecyclerView bind its rows, so
     * findViewHolderForAdapterPosition returns holders instead of null.
     */
    private static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * When logged out, the log-off rows are hidden. The version text comes from the backend
     * appCode, and with this backend the update check reports the latest version. The rating
     * dialog's negative button opens FeedBackActivity. Confirming log-off logs out and hides the
     * rows on the same screen.
     */
    @Test
    public void aboutShowsVersionRowsUpdateCheckAndLogOff() throws Exception {
        backend("");
        AboutActivity loggedOut = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("1.1.3", ((TextView) loggedOut.findViewById(R.id.about_app_version)).getText().toString());
        assertEquals(View.GONE, loggedOut.findViewById(R.id.my_line_logoff).getVisibility());
        assertEquals(View.GONE, loggedOut.findViewById(R.id.my_line_loginout_line).getVisibility());

        Accounts.login("13800000000");
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(View.VISIBLE, about.findViewById(R.id.my_line_logoff).getVisibility());
        assertEquals(View.VISIBLE, about.findViewById(R.id.my_line_loginout).getVisibility());

        click(about.findViewById(R.id.my_line_clear));
        // Gives one more second of looper time, because the clear toast is shown later than the
        // click.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        click(about.findViewById(R.id.my_line_update));
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());

        click(about.findViewById(R.id.my_line_grade));
        clickDialog(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(FeedBackActivity.class.getName(),
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());

        click(about.findViewById(R.id.my_line_logoff));
        clickDialog(AlertDialog.BUTTON_POSITIVE);
        assertFalse(ResponseUtils.isLogin());
        assertEquals(View.GONE, about.findViewById(R.id.my_line_logoff).getVisibility());
        assertEquals(View.GONE, about.findViewById(R.id.my_line_loginout).getVisibility());
    }

    /**
     * Returns null when the WebView loaded nothing.
     */
    private static String loadedUrl(Intent intent) {
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return shadowOf((WebView) activity.findViewById(R.id.web_common_view)).getLastLoadedUrl();
    }

    /**
     * A "url" extra is loaded as given, and a "configKey" is looked up in the backend config. A
     * key that is not there loads nothing.
     */
    @Test
    public void webPageLoadsUrlOrConfigValue() throws Exception {
        backend("");
        Intent intent = new Intent();
        assertEquals("https://www.app.example/a.html", loadedUrl(intent.putExtra("url", "https://www.app.example/a.html")));
        assertEquals("https://www.app.example/p.html", loadedUrl(new Intent().putExtra("configKey", "app.privacy.url")));
        assertNull(loadedUrl(new Intent().putExtra("configKey", "app.unknown.url")));
    }

    /**
     * The list starts with one backend row. An empty opinion is rejected without adding a row. A
     * valid submit puts the new entry at position 0. Phones keep their first 3 and last 2 digits,
     * so 13812345678 shows as 138******78. A row with a reply shows the reply container; the new
     * row has none, so it is hidden.
     */
    @Test
    public void feedbackRejectsEmptyOpinionAndListsMaskedPhone() throws Exception {
        backend("{\"phone\": \"13900001111\", \"opinion\": \"旧意见\", \"createTime\": \"2024-01-01 10:00:00\", \"reply\": \"已修复\"}");
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.feedback_list);
        assertEquals(1, list.getAdapter().getItemCount());

        click(activity.findViewById(R.id.feedback_submit));
        assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.getAdapter().getItemCount());

        ((EditText) activity.findViewById(R.id.feedback_opinion)).setText("希望增加夜间模式");
        ((EditText) activity.findViewById(R.id.feedback_phone)).setText("13812345678");
        click(activity.findViewById(R.id.feedback_submit));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getItemCount());
        layout(list);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("138******78", ((TextView) first.findViewById(R.id.phone_txt)).getText().toString());
        assertEquals("希望增加夜间模式", ((TextView) first.findViewById(R.id.opinion_txt)).getText().toString());
        assertEquals(View.GONE, first.findViewById(R.id.reply_container).getVisibility());
        View old = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("139******11", ((TextView) old.findViewById(R.id.phone_txt)).getText().toString());
        assertEquals("已修复", ((TextView) old.findViewById(R.id.reply_txt)).getText().toString());
        assertEquals(View.VISIBLE, old.findViewById(R.id.reply_container).getVisibility());
    }

    /**
     * The first product is selected at first and its salePrice shows as ¥18; tapping row 1
     * switches the selection to ¥128. Paying while logged out asks for a login. Once logged in, an
     * unpaid answer leaves the user without VIP, and a paid answer makes the user VIP.
     */
    @Test
    public void rechargeListsSelectsAndPays() throws Exception {
        backend("");
        RechangeActivity activity = Robolectric.buildActivity(RechangeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.rechage_list);
        TextView price = activity.findViewById(R.id.rechage_price);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("¥18", price.getText().toString());
        layout(list);
        click(list.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(1, (int) ((RechageProAdapter) list.getAdapter()).getPosition());
        assertEquals("¥128", price.getText().toString());

        click(activity.findViewById(R.id.rechage_pay));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        Accounts.login("13800000000");
        click(activity.findViewById(R.id.rechage_pay));
        ShadowLooper.idleMainLooper();
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertFalse(ResponseUtils.isVipUser());

        PayUtils.setAnswerPaid(true); // a paid answer refreshes the user from the backend
        click(activity.findViewById(R.id.rechage_pay));
        ShadowLooper.idleMainLooper();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ResponseUtils.isVipUser());
    }
}
