/*
 * Concrete binding for activity_direct_mirroring. It maps six ids to slots, wraps the header view
 * in its own binding and casts the rest to their view types. Like the other implementations here,
 * it tracks a single dirty flag: construction calls invalidateAll, and executeBindings just clears
 * the flag. The header is reached through an ordinary id rather than an include table, so its
 * binding is built from the view found in that slot.
 */
package com.norbedex.cast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbedex.cast.R;

/**
 * Implementation for activity_direct_mirroring, with only a one-bit dirty state and no bound expressions.
 */
public class ActivityDirectMirroringBindingImpl extends ActivityDirectMirroringBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 6 map ids and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnAction, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.mainAdsNative, 3);
        sViewsWithIds.put(R.id.progress, 4);
        sViewsWithIds.put(R.id.scrollView3, 5);
        sViewsWithIds.put(R.id.videoView, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityDirectMirroringBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root in slot 0 plus six ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityDirectMirroringBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] is wrapped by ViewHeaderBinding.bind only when mapBindings found a view with
        // the header id; otherwise null is passed for that field.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (bindings[2] != null) ? ViewHeaderBinding.bind((android.view.View) bindings[2]) : null
            , (com.dortalor.android.sdk.widgets.IkmWidgetAdView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ScrollView) bindings[5]
            , (android.widget.VideoView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, which only clears the flag.
        invalidateAll();
    }

    /**
     * Only the write is locked, so requestRebind runs outside the monitor.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True from construction until executeBindings clears the flag.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flag is the whole bind, because the layout has no expressions.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
