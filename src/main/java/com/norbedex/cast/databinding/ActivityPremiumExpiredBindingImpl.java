/*
 * Connects the views of the premium expired layout to ActivityPremiumExpiredBinding. The static id
 * table assigns slots, mapBindings fills a 21-slot array from the root, and the private
 * constructor casts the slots into the parent's fields in the parent's parameter order. With no
 * variables or observed fields, a dirty flag is the only state: invalidateAll sets it,
 * executeBindings clears it and hasPendingBindings reads it.
 */
package com.norbedex.cast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbedex.cast.R;

public class ActivityPremiumExpiredBindingImpl extends ActivityPremiumExpiredBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 1 to 20, with slot 0 kept for the root. For example,
        // actPremiumExpired_tvOffer gets slot 8, and the constructor casts bindings[8] to TextView
        // and passes it second, which fills actPremiumExpiredTvOffer.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actPremiumCtVideo, 1);
        sViewsWithIds.put(R.id.videoView1, 2);
        sViewsWithIds.put(R.id.actPremiumImvDefault1, 3);
        sViewsWithIds.put(R.id.videoView2, 4);
        sViewsWithIds.put(R.id.actPremiumImvDefault2, 5);
        sViewsWithIds.put(R.id.imvPremiumV2ActExit, 6);
        sViewsWithIds.put(R.id.llPremiumUpgrade, 7);
        sViewsWithIds.put(R.id.actPremiumExpired_tvOffer, 8);
        sViewsWithIds.put(R.id.linearLayout24, 9);
        sViewsWithIds.put(R.id.ctPremiumV2ActOnetime, 10);
        sViewsWithIds.put(R.id.tvTitle, 11);
        sViewsWithIds.put(R.id.tvPriceSale, 12);
        sViewsWithIds.put(R.id.tvPrice, 13);
        sViewsWithIds.put(R.id.tvDes, 14);
        sViewsWithIds.put(R.id.ll1, 15);
        sViewsWithIds.put(R.id.tvPremiumV2ActYearDes, 16);
        sViewsWithIds.put(R.id.tvPremiumV2ActTerms, 17);
        sViewsWithIds.put(R.id.tvPremiumV2ActPrivacy, 18);
        sViewsWithIds.put(R.id.tvPremiumV2ActDes2, 19);
        sViewsWithIds.put(R.id.rlt_loading, 20);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPremiumExpiredBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the 20 listed ids plus the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityPremiumExpiredBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. Argument order follows the parent
        // constructor, so bindings[20], the rlt_loading view, is passed tenth and becomes
        // rltLoading.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.VideoView) bindings[2]
            , (android.widget.VideoView) bindings[4]
            );
        // The root ConstraintLayout is kept only in this class.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, then stores this binding on it so the binding can be found from
        // that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This is true from construction until executeBindings resets it, since the flag starts at
        // all ones and invalidateAll sets it to 1.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Keeps no variable and reports true for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, a change never requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag, under the same lock that invalidateAll uses; no view is updated.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
