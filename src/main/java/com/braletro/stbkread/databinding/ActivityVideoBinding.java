/*
 * Typed view holder for the activity_video layout. Each public final field is a view from that
 * layout, set once in the constructor and never reassigned. The static inflate and bind methods
 * create or attach an instance through ViewDataBinding, and the overloads without a component pass
 * DataBindingUtil's default component. Every path ends in inflateInternal or bind with
 * R.layout.activity_video.
 */
package com.braletro.stbkread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videoplayer.player.VideoView;
import com.braletro.stbkread.R;

public abstract class ActivityVideoBinding extends ViewDataBinding {
    @NonNull
    public final ImageView currVideoImg;
    @NonNull
    public final TextView currVideoTitle;
    @NonNull
    public final VideoView dkPlayer;
    @NonNull
    public final ImageView icPlayBtn;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout main;
    @NonNull
    public final View myTopbar;
    @NonNull
    public final RecyclerView rvMoreVideo;
    @NonNull
    public final TextView txtClassTitle;
    @NonNull
    public final RelativeLayout videoDetailContainer;

    /**
     * The views arrive already resolved by the subclass and are only stored here.
     * ActivityVideoBindingImpl passes them in this parameter order, with 0 as the local field
     * count because no observable fields are tracked.
     */
    protected ActivityVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView currVideoImg, TextView currVideoTitle, VideoView dkPlayer, ImageView icPlayBtn,
        ImageView ivBack, LinearLayout main, View myTopbar, RecyclerView rvMoreVideo,
        TextView txtClassTitle, RelativeLayout videoDetailContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.currVideoImg = currVideoImg;
        this.currVideoTitle = currVideoTitle;
        this.dkPlayer = dkPlayer;
        this.icPlayBtn = icPlayBtn;
        this.ivBack = ivBack;
        this.main = main;
        this.myTopbar = myTopbar;
        this.rvMoreVideo = rvMoreVideo;
        this.txtClassTitle = txtClassTitle;
        this.videoDetailContainer = videoDetailContainer;
    }

    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated view is added to root. When it is false, root
        // only supplies layout params, or none if root is null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing component as null is allowed and means no custom binding adapters are supplied.
        return ViewDataBinding.<ActivityVideoBinding>inflateInternal(inflater, R.layout.activity_video, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false. The root element's layout params are
        // then not resolved against any container until the caller adds the view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // This is the same call as the four-argument overload with root fixed to null.
        return ViewDataBinding.<ActivityVideoBinding>inflateInternal(inflater, R.layout.activity_video, null, false, component);
    }

    public static ActivityVideoBinding bind(@NonNull View view) {
        // view must be the root of an inflated activity_video layout. The library attaches the
        // binding to it, which lets later lookups return the same binding.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityVideoBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast fits because this is called with R.layout.activity_video, whose binding class
        // is this type.
        return (ActivityVideoBinding)bind(component, view, R.layout.activity_video);
    }
}
