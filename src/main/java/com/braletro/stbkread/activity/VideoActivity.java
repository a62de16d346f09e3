/*
 * Plays videos handed over as JSON extras: "json" holds the whole VideoInfoBean list and "cur" the
 * selected item. The screen first shows the selected item's cover and title, plus a two-column
 * grid of four random items drawn from the list. The play button and grid taps both call play,
 * which resolves a URL and passes it to playVideo. playVideo hides the cover and detail views and
 * restarts the player. The player is released in onDestroy.
 */
package com.braletro.stbkread.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.StringUtils;
import com.bumptech.glide.Glide;
import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.player.VideoView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.braletro.stbkread.R;
import com.braletro.stbkread.adapter.HotsReadAdapter;
import com.braletro.stbkread.base.system.StatusBarUtil;
import com.braletro.stbkread.databinding.ActivityVideoBinding;
import com.braletro.stbkread.fragment.IndexFrament;
import com.braletro.stbkread.util.BiliUtil;
import com.zsxf.framework.bean.VideoInfoBean;

import java.util.List;

public class VideoActivity extends AppCompatActivity implements View.OnClickListener {

    private ActivityVideoBinding binding;
    private VideoView dkPlayer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        StatusBarUtil.setNavbarColor(this);
        StatusBarUtil.setStatusBar(this, R.color.color_00000000);
        StatusBarUtil.setMyBarHeight(binding.myTopbar, this);
        initView();
    }
    private void initView() {
        dkPlayer = binding.dkPlayer;
        binding.ivBack.setOnClickListener(this);
        binding.icPlayBtn.setOnClickListener(this);
        String json=getIntent().getStringExtra("json");
        String curVideoJson=getIntent().getStringExtra("cur");
        // The TypeToken keeps the List<VideoInfoBean> element type, so Gson builds VideoInfoBean
        // items instead of generic maps.
        all =  new Gson().fromJson(json, new TypeToken<List<VideoInfoBean>>() {}.getType());
        this.curVideo = new Gson().fromJson(curVideoJson, VideoInfoBean.class);
        Glide.with(this).load(this.curVideo.getCoverImage()).into(binding.currVideoImg);
        binding.rvMoreVideo.setLayoutManager(new GridLayoutManager(this, 2));
        binding.currVideoTitle.setText(this.curVideo.getTitle());
        // Picks four items from the full list for the grid through IndexFrament.getRandomItems.
        List<VideoInfoBean> hotsReadBeanList = IndexFrament.getRandomItems(all,4);
        hotsReadAdapter = new HotsReadAdapter(hotsReadBeanList);
        binding.rvMoreVideo.setAdapter(hotsReadAdapter);
        // A tapped grid item plays in this same player and replaces the shown title; the grid
        // itself is left unchanged.
        hotsReadAdapter.setOnItemClickListener((adapter, view, position) -> {
            VideoInfoBean hotsReadBean = hotsReadAdapter.getData().get(position);
            play(hotsReadBean);
        });

    }
    List<VideoInfoBean> all=null;
    VideoInfoBean curVideo=null;

    HotsReadAdapter hotsReadAdapter;
    StandardVideoController controller = null;

    /**
     * The controller is created once with the application context and reused for every later play
     * call. It resolves the URL through BiliUtil only when the author matches the fixed string and
     * a source link exists; otherwise the item's link is played directly.
     */
    public void play(final VideoInfoBean info) {
        if (controller == null) {
            controller = new StandardVideoController(getApplicationContext());
        }

        if (dkPlayer.isPlaying()) {
            dkPlayer.release();
        }
        dkPlayer.setVideoController(controller);
        binding.currVideoTitle.setText(info.getTitle());
        if (StringUtils.equals(info.getAuthor(), "bilibili")) {
            if (!StringUtils.isEmpty(info.getSourceLink())) {
                // BiliUtil answers through a callback. Success is posted with runOnUiThread before
                // the player and views are touched. Failure only shows a toast, so nothing starts
                // playing.
                BiliUtil.getUrl(info.getVideoId() + "_" + info.getVideoId(), info.getSourceLink(), new BiliUtil.BiliListener() {
                    @Override
                    public void success(String url) {
                        runOnUiThread(() -> playVideo(info, url));

                    }

                    @Override
                    public void error(String message) {
                        Toast.makeText(VideoActivity.this, "播放地址出错啦", Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                playVideo(info, info.getLink());
            }
        } else {
            playVideo(info, info.getLink());
        }
    }

    public void playVideo(VideoInfoBean info, String url) {
        try {
            // Hides the detail container and the cover image so the player's surface is visible
            // once playback starts.
            binding.videoDetailContainer.setVisibility(View.GONE);
            dkPlayer.setEnableAudioFocus(false);

            binding.currVideoImg.setVisibility(View.GONE);
            // Releases unconditionally before setUrl, so a new URL replaces any current session.
            // play releases only while playback is active.
            dkPlayer.release();
            dkPlayer.setUrl(url);
            // Control components are rebuilt on every call so the controller shows the title of
            // the item now playing.
            controller.removeAllControlComponent();
            controller.addDefaultControlComponent(info.getTitle(), false);
            dkPlayer.setVideoController(controller);
            dkPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                supportFinishAfterTransition();
                break;
            case R.id.ic_play_btn:
                //播放视频
                runOnUiThread(() -> play(curVideo));
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is released whether it is playing, paused or finished.
        dkPlayer.release();
    }
}
