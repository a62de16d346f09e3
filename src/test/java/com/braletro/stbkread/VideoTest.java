/*
 * Robolectric tests of the home tab and of VideoActivity. Each home test loads a JSON resource
 * whose path is put in the zsxf.backend.file property before MainActivity is built. home() sets
 * that property, starts MainActivity and returns the view of the IndexFrament it finds. data() and
 * text() then read adapter items and labels from that view. video() starts VideoActivity with the
 * current item and the full list as JSON extras. playing() reads the URI that the first child of
 * the player container was given. The @After hook clears the property between tests.
 */
package com.braletro.stbkread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.braletro.stbkread.activity.MainActivity;
import com.braletro.stbkread.activity.VideoActivity;
import com.braletro.stbkread.fragment.IndexFrament;
import com.braletro.stbkread.util.DateUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zsxf.framework.bean.VideoInfoBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    /**
     * The titles that backend.json holds. Every hot item, and the first liked item after a change,
     * must come from this set.
     */
    private static final List<String> LIKED = Arrays.asList("读书的方法", "古诗词赏析", "散文朗读", "名著导读", "写作入门");

    @After
    public void clearBackend() {
        System.clearProperty("zsxf.backend.file");
    }

    /**
     * Kept so a test can read the activities started from it.
     */
    private MainActivity main;

    /**
     * If the resource is missing, getResource returns null and getPath throws. The loop fails the
     * test if no IndexFrament is attached after start-up.
     */
    private View home(String data) {
        System.setProperty("zsxf.backend.file", getClass().getResource("/video/" + data).getPath());
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexFrament) {
                return f.getView();
            }
        }
        throw new AssertionError("no home tab");
    }

    /**
     * Unchecked cast. getData is the adapter's full item list, not only the rows that are laid
     * out.
     */
    private static List<VideoInfoBean> data(View home, int id) {
        return ((BaseQuickAdapter<VideoInfoBean, ?>) ((RecyclerView) home.findViewById(id)).getAdapter()).getData();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The day is read before start-up, so tv_date may match either that day or the current one,
     * and a run across midnight still passes. backend.json gives 3 liked and 4 hot items, and the
     * video screen later receives 5 items in all.
     */
    @Test
    public void homeTabDrawsBothCategoriesAndOpensTheVideoScreen() {
        String day = DateUtil.getCurDate();
        View home = home("backend.json");
        assertEquals(3, data(home, R.id.rv_like).size());
        assertEquals(4, data(home, R.id.rv_hot).size());
        for (VideoInfoBean v : data(home, R.id.rv_hot)) {
            assertTrue(LIKED.contains(v.getTitle()));
        }
        assertTrue(Arrays.asList("今日一读：春", "今日一读：夏").contains(text(home, R.id.tv_today_title)));
        assertTrue("today's date", Arrays.asList(day, DateUtil.getCurDate()).contains(text(home, R.id.tv_date)));
        // A second idle lets RecyclerView lay out its rows, so the child counts can match the data
        // sizes.
        ShadowLooper.idleMainLooper();
        assertEquals("every liked row laid out", 3, ((RecyclerView) home.findViewById(R.id.rv_like)).getChildCount());
        assertEquals("every hot row laid out", 4, ((RecyclerView) home.findViewById(R.id.rv_hot)).getChildCount());

        // Tapping change refills the liked list with 3 items, again from the known titles.
        home.findViewById(R.id.tv_change_book).performClick();
        assertEquals(3, data(home, R.id.rv_like).size());
        assertTrue(LIKED.contains(data(home, R.id.rv_like).get(0).getTitle()));

        ShadowLooper.idleMainLooper();
        ((RecyclerView) home.findViewById(R.id.rv_like)).getChildAt(1).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(data(home, R.id.rv_like).get(1).getTitle(), new Gson().fromJson(next.getStringExtra("cur"), VideoInfoBean.class).getTitle());
        List<VideoInfoBean> all = new Gson().fromJson(next.getStringExtra("json"), new TypeToken<List<VideoInfoBean>>() {}.getType());
        assertEquals(5, all.size());
    }

    /**
     * short.json gives two items in each list and an empty today title. With empty.json, tapping
     * change leaves the liked list at zero items.
     */
    @Test
    public void shortOrEmptyListsDrawWhatThereIs() {
        View home = home("short.json");
        assertEquals(2, data(home, R.id.rv_like).size());
        assertEquals(2, data(home, R.id.rv_hot).size());
        assertEquals("", text(home, R.id.tv_today_title));

        home = home("empty.json");
        home.findViewById(R.id.tv_change_book).performClick();
        assertEquals(0, data(home, R.id.rv_like).size());
    }

    /**
     * Setup, then idle, so the work posted during start-up is done before the caller asserts.
     */
    private static ActivityController<VideoActivity> video(String cur, String json) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("cur", cur).putExtra("json", json);
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /**
     * Expects child 0 of dk_player to be a VideoView; the result is null while no URI has been
     * set.
     */
    private static String playing(VideoActivity activity) {
        ViewGroup player = activity.findViewById(R.id.dk_player);
        return shadowOf((android.widget.VideoView) player.getChildAt(0)).getVideoURIString();
    }

    /**
     * Builds a minimal item. For example, row(2) gives videoId "2", title "v2" and a link ending
     * in v2.mp4.
     */
    private static String row(int id) {
        return "{\"videoId\":\"" + id + "\",\"title\":\"v" + id + "\",\"link\":\"https://video.example/v" + id + ".mp4\"}";
    }

    @Test
    public void videoScreenPlaysTheCurrentAndTheTappedVideo() {
        // The current item is row 1 and the list holds five rows. The grid ends up with 4 items
        // here.
        ActivityController<VideoActivity> screen = video(row(1), "[" + row(1) + "," + row(2) + "," + row(3) + "," + row(4) + "," + row(5) + "]");
        VideoActivity activity = screen.get();
        assertEquals("v1", text(activity.getWindow().getDecorView(), R.id.curr_video_title));
        RecyclerView grid = activity.findViewById(R.id.rv_more_video);
        assertEquals(4, grid.getAdapter().getItemCount());

        // Play sets the current link on the player and hides the cover image.
        activity.findViewById(R.id.ic_play_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("https://video.example/v1.mp4", playing(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.curr_video_img).getVisibility());

        // Tapping grid child 2 plays that item's link and shows its title. The controls container,
        // child 1 of the player, still has one child, so a second play does not add another set of
        // controls.
        grid.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        VideoInfoBean tapped = ((BaseQuickAdapter<VideoInfoBean, ?>) grid.getAdapter()).getData().get(2);
        assertEquals(tapped.getLink(), playing(activity));
        assertEquals(tapped.getTitle(), text(activity.getWindow().getDecorView(), R.id.curr_video_title));
        ViewGroup player = activity.findViewById(R.id.dk_player);
        assertEquals("one set of controls after two plays", 1, ((ViewGroup) player.getChildAt(1)).getChildCount());

        // The player is paused first; destroying the screen must then leave it in the STOP state.
        android.widget.VideoView playback = (android.widget.VideoView) player.getChildAt(0);
        playback.pause();
        screen.pause().stop().destroy();
        assertEquals("a paused player is released", ShadowVideoView.STOP, shadowOf(playback).getCurrentVideoState());
    }

    /**
     * With this author and a sourceLink that carries no video id, play shows an error toast and no
     * URI is set. The one-item list still gives the grid one entry.
     */
    @Test
    public void bilibiliLinkWithoutVideoIdShowsAnError() {
        String cur = "{\"videoId\":\"9\",\"title\":\"b\",\"author\":\"bilibili\",\"link\":\"https://video.example/v9.mp4\","
                + "\"sourceLink\":\"https://www.bilibili.example/video/none\"}";
        VideoActivity activity = video(cur, "[" + cur + "]").get();
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rv_more_video)).getAdapter().getItemCount());
        activity.findViewById(R.id.ic_play_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("播放地址出错啦", ShadowToast.getTextOfLatestToast());
        assertNull(playing(activity));
    }
}
