/*
 * Typed view holder for the fragment_index layout, exposing its top bar, two RecyclerViews and the
 * today-section views as final fields set once in the constructor. The static inflate and bind
 * overloads create or attach an instance through ViewDataBinding with R.layout.fragment_index, and
 * the versions without a component pass DataBindingUtil's default.
 */
package com.braletro.stbkread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braletro.stbkread.R;

public abstract class FragmentIndexBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivDayRead;
    @NonNull
    public final LinearLayout lvToday;
    @NonNull
    public final View myTopbar;
    @NonNull
    public final RecyclerView rvHot;
    @NonNull
    public final RecyclerView rvLike;
    @NonNull
    public final TextView tvChangeBook;
    @NonNull
    public final TextView tvDate;
    @NonNull
    public final TextView tvTodayTitle;

    /**
     * FragmentIndexBindingImpl passes the views in exactly this order, casting each slot of its
     * array to the declared type here. Reordering these parameters without changing those casts
     * would fail at runtime.
     */
    protected FragmentIndexBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivDayRead, LinearLayout lvToday, View myTopbar, RecyclerView rvHot,
        RecyclerView rvLike, TextView tvChangeBook, TextView tvDate, TextView tvTodayTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivDayRead = ivDayRead;
        this.lvToday = lvToday;
        this.myTopbar = myTopbar;
        this.rvHot = rvHot;
        this.rvLike = rvLike;
        this.tvChangeBook = tvChangeBook;
        this.tvDate = tvDate;
        this.tvTodayTitle = tvTodayTitle;
    }

    @NonNull
    public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the view is added to root. When it is false, root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentIndexBinding>inflateInternal(inflater, R.layout.fragment_index, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and attachToRoot false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentIndexBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<FragmentIndexBinding>inflateInternal(inflater, R.layout.fragment_index, null, false, component);
    }

    public static FragmentIndexBinding bind(@NonNull View view) {
        // view must be the root of an inflated fragment_index layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentIndexBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast fits because the layout id passed is fragment_index.
        return (FragmentIndexBinding)bind(component, view, R.layout.fragment_index);
    }
}
