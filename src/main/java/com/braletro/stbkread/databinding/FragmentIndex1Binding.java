/*
 * Typed view holder for the fragment_index1 layout, exposing its top bar and two RecyclerViews as
 * final fields set once in the constructor. The static inflate and bind overloads create or attach
 * an instance through ViewDataBinding with R.layout.fragment_index1, and the versions without a
 * component use DataBindingUtil's default.
 */
package com.braletro.stbkread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braletro.stbkread.R;

public abstract class FragmentIndex1Binding extends ViewDataBinding {
    @NonNull
    public final View myTopbar;
    @NonNull
    public final RecyclerView rvHot;
    @NonNull
    public final RecyclerView rvLike;

    /**
     * FragmentIndex1BindingImpl supplies these views from its slot array, in this order: top bar,
     * then rvHot, then rvLike.
     */
    protected FragmentIndex1Binding(Object _bindingComponent, View _root, int _localFieldCount,
        View myTopbar, RecyclerView rvHot, RecyclerView rvLike) {
        super(_bindingComponent, _root, _localFieldCount);
        this.myTopbar = myTopbar;
        this.rvHot = rvHot;
        this.rvLike = rvLike;
    }

    @NonNull
    public static FragmentIndex1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout params and the caller must add the
        // view, which is usual in a fragment's onCreateView.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentIndex1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentIndex1Binding>inflateInternal(inflater, R.layout.fragment_index1, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentIndex1Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentIndex1Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // This is the same as the four-argument overload with no parent, so root layout params
        // stay unresolved.
        return ViewDataBinding.<FragmentIndex1Binding>inflateInternal(inflater, R.layout.fragment_index1, null, false, component);
    }

    public static FragmentIndex1Binding bind(@NonNull View view) {
        // view must be the root of an inflated fragment_index1 layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentIndex1Binding bind(@NonNull View view, @Nullable Object component) {
        // The cast fits because the layout id passed is fragment_index1.
        return (FragmentIndex1Binding)bind(component, view, R.layout.fragment_index1);
    }
}
