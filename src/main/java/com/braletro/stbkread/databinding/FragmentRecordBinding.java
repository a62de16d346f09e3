/*
 * Base binding for the fragment_record layout: it holds typed references to the layout's views and
 * offers static inflate and bind entry points. Each shorter overload fills in the default binding
 * component, and both inflate paths end in ViewDataBinding.inflateInternal with
 * R.layout.fragment_record. bind goes through the binding mapper, which checks the root tag before
 * it creates a FragmentRecordBindingImpl.
 */
package com.braletro.stbkread.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.braletro.stbkread.R;

/**
 * Binding for R.layout.fragment_record.
 */
public abstract class FragmentRecordBinding extends ViewDataBinding {
    /**
     * The view fields are final and set only by the constructor.
     */
    @NonNull
    public final TextView btnAddCategory;
    @NonNull
    public final ImageView ivSearch;
    @NonNull
    public final View myTopbar;
    @NonNull
    public final RecyclerView rvBooks;
    @NonNull
    public final RecyclerView rvListCategory;

    protected FragmentRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView btnAddCategory, ImageView ivSearch, View myTopbar, RecyclerView rvBooks,
        RecyclerView rvListCategory) {
        // _localFieldCount is passed on unchanged to ViewDataBinding.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAddCategory = btnAddCategory;
        this.ivSearch = ivSearch;
        this.myTopbar = myTopbar;
        this.rvBooks = rvBooks;
        this.rvListCategory = rvListCategory;
    }

    @NonNull
    public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot act as in LayoutInflater.inflate: with attachToRoot true, the
        // inflated views are added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<FragmentRecordBinding>inflateInternal(inflater, R.layout.fragment_record, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentRecordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent is given, so nothing is attached and no container supplies layout params for
        // the root.
        return ViewDataBinding.<FragmentRecordBinding>inflateInternal(inflater, R.layout.fragment_record, null, false, component);
    }

    public static FragmentRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRecordBinding bind(@NonNull View view, @Nullable Object component) {
        // view must be the root of an inflated fragment_record carrying the matching tag; the
        // mapper throws on a missing or different tag.
        return (FragmentRecordBinding)bind(component, view, R.layout.fragment_record);
    }
}
