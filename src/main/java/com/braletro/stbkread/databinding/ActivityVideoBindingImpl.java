/*
 * Concrete binding for activity_video. A static table maps view ids to slots, mapBindings fills an
 * array of views from the tree, and the private constructor casts those slots into
 * ActivityVideoBinding's fields in its parameter order. With no variables and no observed fields,
 * the dirty-flag cycle only records that a first bind is pending and clears it when
 * executeBindings runs.
 */
package com.braletro.stbkread.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.braletro.stbkread.R;

public class ActivityVideoBindingImpl extends ActivityVideoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each value is an index into the 10-slot array that mapBindings returns, and slot 0 is
        // the root LinearLayout. The constructor casts must use these exact slots: dk_player is
        // put at 4, so the VideoView is read from bindings[4].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.my_topbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.txt_class_title, 3);
        sViewsWithIds.put(R.id.dk_player, 4);
        sViewsWithIds.put(R.id.curr_video_img, 5);
        sViewsWithIds.put(R.id.video_detail_container, 6);
        sViewsWithIds.put(R.id.ic_play_btn, 7);
        sViewsWithIds.put(R.id.curr_video_title, 8);
        sViewsWithIds.put(R.id.rv_more_video, 9);
    }

    public ActivityVideoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size of 10 covers the root at slot 0 plus the nine id entries, numbered 1 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityVideoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (com.dueeeke.videoplayer.player.VideoView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            );
        // The root's layout tag, used while mapping, is cleared first. setRootTag then stores this
        // binding on the root, so bind on the same view finds it.
        this.main.setTag(null);
        setRootTag(root);
        // This runs last so that all fields are set before a rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the only flag used. Setting it marks one pending bind, and
                // executeBindings clears it back to 0.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock is needed because invalidateAll and executeBindings change mDirtyFlags under
        // the same monitor.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so running the bindings only clears the
            // pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
