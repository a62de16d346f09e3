// Stand-in for DKPlayer's VideoView (com.dueeeke.videoplayer, no registry serves it): a layout
// view that hands playback on to android.widget.VideoView, with the controller laid over it.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dueeeke.videocontroller.StandardVideoController;

public class VideoView extends FrameLayout {

    private final android.widget.VideoView player;
    private StandardVideoController controller;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = new android.widget.VideoView(context);
        addView(player, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setUrl(String url) {
        player.setVideoURI(Uri.parse(url));
    }

    public void setEnableAudioFocus(boolean enableAudioFocus) {
        // Below Android O the flag is dropped here, whereas DKPlayer handles audio focus itself on
        // every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            player.setAudioFocusRequest(enableAudioFocus ? AudioManager.AUDIOFOCUS_GAIN : AudioManager.AUDIOFOCUS_NONE);
        }
    }

    public void setVideoController(StandardVideoController controller) {
        if (this.controller != controller) {
            removeView(this.controller);
            this.controller = controller;
            addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void start() {
        player.start();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void release() {
        player.stopPlayback();
    }
}
