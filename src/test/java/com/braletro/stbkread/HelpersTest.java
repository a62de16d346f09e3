/*
 * Robolectric checks of assorted helpers: body-data formulas, pinyin conversion, date numbers,
 * random ranges, the recommend switch, channel storage at Umeng init, the server date, the weather
 * and word requests, Glide loading and a data-binding layout. Preferences are cleared before each
 * test. Results that arrive on other threads are awaited with await, which alternates short sleeps
 * with draining the main looper.
 */
package com.braletro.stbkread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;

import com.blankj.utilcode.util.SPUtils;
import com.braletro.stbkread.config.InitAdConfig;
import com.braletro.stbkread.config.InitUmConfig;
import com.braletro.stbkread.constants.ConfigKey;
import com.braletro.stbkread.databinding.FragmentIndex1Binding;
import com.braletro.stbkread.util.BodyDataCalc;
import com.braletro.stbkread.util.ChineseToSpell;
import com.braletro.stbkread.util.DateUtil;
import com.braletro.stbkread.util.GlideImageLoader;
import com.braletro.stbkread.util.JbDateUtils;
import com.braletro.stbkread.util.RandomUtils;
import com.braletro.stbkread.util.WeatherRequest;
import com.braletro.stbkread.util.WordRequest;
import com.zhy.http.okhttp.callback.StringCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.Call;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Before
    public void clearPreferences() {
        SPUtils.getInstance().clear();
    }

    /** Runs main-thread work until the condition holds (network and Glide answer from other threads). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Runs at most 300 rounds of 50 ms, so it waits about 15 seconds before the final
        // assertion fails.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            // Callbacks posted to the main thread from worker threads only run when the main
            // looper is drained.
            ShadowLooper.idleMainLooper();
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    @Test
    public void bodyDataFormulas() {
        // The int cast truncates the result, so only the whole part is compared, for a weight of
        // 60 with the flag true and with it false.
        assertEquals(1402, (int) BodyDataCalc.calcBasicMetabolism(60f, true));
        assertEquals(1287, (int) BodyDataCalc.calcBasicMetabolism(60f, false));
        // The heart-rate range comes back as finished text, unit included.
        assertEquals("114~152 次/分", BodyDataCalc.calcFatBurningHeartRate(30));
    }

    @Test
    public void chineseTurnsIntoPinyin() {
        // Spaces and Latin letters are kept, while Chinese characters become syllables joined with
        // no separator.
        assertEquals("zhongwen ab", ChineseToSpell.getPinyinString("中文 ab"));
        // The tab becomes a single space, and the vowel ü is written as v.
        assertEquals("lv 1", ChineseToSpell.getPinyinString("绿\t1"));
    }

    @Test
    public void dateNumbersAndText() {
        // A yyyyMMdd number becomes a Chinese date; a seven-digit number or null gives an empty
        // string instead.
        assertEquals("2024年01月02日", DateUtil.toStringDate(20240102));
        assertEquals("", DateUtil.toStringDate(2024012));
        assertEquals("", DateUtil.toStringDate(null));
        SimpleDateFormat ymd = new SimpleDateFormat("yyyyMMdd");
        Calendar day;
        Object[] got;
        do { // again if midnight passes meanwhile
            day = Calendar.getInstance();
            got = new Object[]{DateUtil.getTodayDateNum(), DateUtil.getPassFiveDayDateNum(), DateUtil.getPassSevenDayDateNum()};
        } while (day.get(Calendar.DAY_OF_YEAR) != Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
        // The expected values are built from the same Calendar day the loop settled on.
        assertEquals(Integer.parseInt(ymd.format(day.getTime())), got[0]);
        day.add(Calendar.DAY_OF_MONTH, -5);
        assertEquals(Integer.parseInt(ymd.format(day.getTime())), got[1]);
        // Stepping back 2 more after 5 gives seven days back, which is the value
        // getPassSevenDayDateNum must return.
        day.add(Calendar.DAY_OF_MONTH, -2);
        assertEquals(Integer.parseInt(ymd.format(day.getTime())), got[2]);
    }

    @Test
    public void randomStaysInHalfOpenRange() {
        Set<Integer> seen = new HashSet<>();
        Set<Integer> belowZero = new HashSet<>();
        // 300 draws make it all but certain that every possible value shows up. The sets then
        // prove that the lower bound is included and the upper bound excluded, for negative bounds
        // as well.
        for (int i = 0; i < 300; i++) {
            seen.add(RandomUtils.nextInt(1, 3));
            belowZero.add(RandomUtils.nextInt(-3, -1));
        }
        assertEquals(new HashSet<>(Arrays.asList(1, 2)), seen);
        assertEquals(new HashSet<>(Arrays.asList(-3, -2)), belowZero);
    }

    @Test
    public void recommendSwitchIsOnUntilStoredOff() {
        // With nothing stored the flag is on, and storing "1" turns it off.
        assertTrue(InitAdConfig.isOpenRecommendFlag());
        SPUtils.getInstance().put(ConfigKey.APP_RECOMMEND_SWITCH, "1");
        assertFalse(InitAdConfig.isOpenRecommendFlag());
    }

    @Test
    public void umengInitStoresChannel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With no UMENG_CHANNEL metadata in the manifest, "Umeng" is stored as the channel.
        InitUmConfig.init(app);
        assertEquals("Umeng", SPUtils.getInstance().getString(ConfigKey.APP_CHANNEL_NO));

        Bundle meta = new Bundle();
        meta.putString("UMENG_CHANNEL", "huawei");
        // The metadata is set through the shadow package manager, so the second init reads
        // "huawei" from it.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = meta;
        InitUmConfig.init(app);
        assertEquals("huawei", SPUtils.getInstance().getString(ConfigKey.APP_CHANNEL_NO));
    }

    @Test
    public void serverDateFallsBackToDeviceTime() throws Exception {
        long before = System.currentTimeMillis();
        AtomicReference<Long> date = new AtomicReference<>();
        new JbDateUtils().getDate(date::set);
        await(() -> date.get() != null);
        // The date has to fall between the start of the test and now, which matches the device
        // clock.
        assertTrue(date.get() >= before && date.get() <= System.currentTimeMillis());
    }

    @Test
    public void weatherAndWordRequestsTellTheirCallbacks() throws Exception {
        List<Exception> errors = new ArrayList<>();
        StringCallback callback = new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                errors.add(e);
            }

            @Override
            public void onResponse(String response, int id) {
            }
        };
        // The ".example" domain never resolves, so both requests have to end in onError without
        // reaching a real server.
        System.setProperty("https.proxyHost", "proxy.example"); // no outside host is asked
        try {
            WeatherRequest.requestWeather(callback, "北京");
            WordRequest.queryPage(1, 5, callback);
            // Waits until both callbacks have reported their error.
            await(() -> errors.size() == 2);
        } finally {
            // Cleared in finally so that later tests connect without the proxy even if this one
            // fails.
            System.clearProperty("https.proxyHost");
        }
    }

    @Test
    public void glideLoaderShowsImage() throws Exception {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // Fixed 40×40 layout params give Glide a target size without a layout pass.
        view.setLayoutParams(new ViewGroup.LayoutParams(40, 40));
        new GlideImageLoader().displayImage(RuntimeEnvironment.getApplication(), new ColorDrawable(Color.RED), view);
        await(() -> view.getDrawable() != null);
    }

    @Test
    public void index1BindingInflatesThroughTheMapper() {
        // Inflating through DataBindingUtil checks that the generated mapper returns the binding
        // with these ids wired in.
        FragmentIndex1Binding binding = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                R.layout.fragment_index1, null, false);
        assertEquals(R.id.rv_like, binding.rvLike.getId());
        assertEquals(R.id.rv_hot, binding.rvHot.getId());
        assertEquals(R.id.my_topbar, binding.myTopbar.getId());
    }
}
