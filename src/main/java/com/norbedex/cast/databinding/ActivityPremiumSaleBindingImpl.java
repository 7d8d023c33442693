/*
 * Finds the thirty id-bearing views of activity_premium_sale in one pass and hands them to the
 * abstract parent. A static table maps each view id to a fixed slot in an array that
 * ViewDataBinding.mapBindings fills by walking the view tree, with slot 0 kept for the root. The
 * private constructor casts each slot to its view type. No expressions are evaluated here, so
 * rebind bookkeeping reduces to one dirty flag: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it.
 */
package com.norbedex.cast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbedex.cast.R;

public class ActivityPremiumSaleBindingImpl extends ActivityPremiumSaleBinding {

    /**
     * Null because no included layouts are bound, so mapBindings treats every child as a plain
     * view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps an R.id value to its slot in the bindings array, with slots 1 to 30 and no gaps. Adding
     * a view means a new slot, a larger array size for mapBindings, and a new cast in the
     * constructor at the parent's parameter position.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actPremiumSaleScroll, 1);
        sViewsWithIds.put(R.id.actPremiumCtVideo, 2);
        sViewsWithIds.put(R.id.videoView1, 3);
        sViewsWithIds.put(R.id.actPremiumImvDefault1, 4);
        sViewsWithIds.put(R.id.videoView2, 5);
        sViewsWithIds.put(R.id.actPremiumImvDefault2, 6);
        sViewsWithIds.put(R.id.imvPremiumV2ActExit, 7);
        sViewsWithIds.put(R.id.imvSale, 8);
        sViewsWithIds.put(R.id.llPremiumUpgrade, 9);
        sViewsWithIds.put(R.id.actPremiumSaleTvTimer, 10);
        sViewsWithIds.put(R.id.ctPremiumV2ActMonth, 11);
        sViewsWithIds.put(R.id.tvTitleMonthly, 12);
        sViewsWithIds.put(R.id.tvPriceMonthSale, 13);
        sViewsWithIds.put(R.id.tvPriceMonth, 14);
        sViewsWithIds.put(R.id.tvDesFrame2, 15);
        sViewsWithIds.put(R.id.cardView, 16);
        sViewsWithIds.put(R.id.ctPremiumV2ActWeek, 17);
        sViewsWithIds.put(R.id.ctPremiumV2ActOnetime, 18);
        sViewsWithIds.put(R.id.llPrice, 19);
        sViewsWithIds.put(R.id.tvTitleLifetime, 20);
        sViewsWithIds.put(R.id.tvPriceLifetimeSale, 21);
        sViewsWithIds.put(R.id.tvPriceLifetime, 22);
        sViewsWithIds.put(R.id.tvDes, 23);
        sViewsWithIds.put(R.id.shine, 24);
        sViewsWithIds.put(R.id.ll1, 25);
        sViewsWithIds.put(R.id.tvPremiumV2ActYearDes, 26);
        sViewsWithIds.put(R.id.tvPremiumV2ActTerms, 27);
        sViewsWithIds.put(R.id.tvPremiumV2ActPrivacy, 28);
        sViewsWithIds.put(R.id.tvPremiumV2ActDes2, 29);
        sViewsWithIds.put(R.id.rlt_loading, 30);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPremiumSaleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the thirty mapped slots plus slot 0 for the root; a smaller size would put the
        // highest slots out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast reads the slot set in sViewsWithIds. For example, bindings[2] is the view with id
     * actPremiumCtVideo, cast to ConstraintLayout to match the parent's first view parameter. A
     * view of another class fails here with ClassCastException. The 0 passed up means no
     * observable fields are watched.
     */
    private ActivityPremiumSaleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[16]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.VideoView) bindings[3]
            , (android.widget.VideoView) bindings[5]
            );
        // The root lands in slot 0. Clearing its tag drops the layout marker used during mapping,
        // and setRootTag then stores this binding on the root so later lookups of that view return
        // it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones flag becomes 0x1 and one rebind is
        // requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Reads and writes of mDirtyFlags lock on this, so this set and the clear in
        // executeBindings never interleave.
        synchronized(this) {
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
