/*
 * Supplies the working binding for activity_premium_intro. mapBindings fills an 11-entry array
 * using the id table, and the private constructor hands the slots to the parent in field order.
 * The layout has no variables or observable fields, so a single dirty flag stands in for the
 * rebinding cycle: invalidateAll raises it and schedules a rebind, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.norbedex.cast.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbedex.cast.R;

public class ActivityPremiumIntroBindingImpl extends ActivityPremiumIntroBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ten ids take slots 1 to 10, and slot 0 holds the root NestedScrollView, giving the 11
        // entries requested below. The ids actIapIntro_video and actPremiumSale_tvPay fill the
        // fields actIapIntroVideo and actPremiumSaleTvPay.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actIapIntro_video, 1);
        sViewsWithIds.put(R.id.linear, 2);
        sViewsWithIds.put(R.id.tvPriceWeek, 3);
        sViewsWithIds.put(R.id.actPremiumSale_tvPay, 4);
        sViewsWithIds.put(R.id.ll1, 5);
        sViewsWithIds.put(R.id.tvPremiumV2ActYearDes, 6);
        sViewsWithIds.put(R.id.tvPremiumV2ActTerms, 7);
        sViewsWithIds.put(R.id.tvPremiumV2ActPrivacy, 8);
        sViewsWithIds.put(R.id.tvPremiumV2ActDes2, 9);
        sViewsWithIds.put(R.id.imvPremiumV2ActExit, 10);
    }
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public ActivityPremiumIntroBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityPremiumIntroBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the slots in the parent's parameter order; for example, slot 10 becomes
        // imvPremiumV2ActExit and slot 3 becomes tvPriceWeek. The 0 local fields means nothing is
        // observed.
        super(bindingComponent, root, 0
            , (android.widget.VideoView) bindings[1]
            , (android.widget.Button) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // Clears the root's plain tag. setRootTag then attaches this binding so lookups on the
        // root view return it, and invalidateAll schedules the first rebind.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks pending work; the lock keeps the long write from being
                // seen half-done by another thread.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variableId without storing anything, because there are no variables to
        // set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to apply, so executing just clears the flag, which turns
        // hasPendingBindings false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
