/*
 * Concrete binding for activity_premium_onboarding. mapBindings walks the inflated tree into a
 * 14-slot array: slot 0 is the root ConstraintLayout and slots 1 to 13 come from the id table. The
 * private constructor then casts each slot into the parent's fields. No values are pushed into the
 * views, so the dirty flag only tracks whether a scheduled rebind has run.
 */
package com.norbedex.cast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbedex.cast.R;

public class ActivityPremiumOnboardingBindingImpl extends ActivityPremiumOnboardingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 13 are consecutive, so the size of 14 passed to mapBindings covers them plus
        // the root. The id rlt_loading fills slot 13, which becomes the rltLoading field.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actPremiumScroll, 1);
        sViewsWithIds.put(R.id.imgBackground, 2);
        sViewsWithIds.put(R.id.imvPremiumV2ActExit, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvPriceAfterTrial, 5);
        sViewsWithIds.put(R.id.tvCancelAnytime, 6);
        sViewsWithIds.put(R.id.llContainerPrice, 7);
        sViewsWithIds.put(R.id.cdFreeTrial, 8);
        sViewsWithIds.put(R.id.shine, 9);
        sViewsWithIds.put(R.id.tvPremiumV2ActTerms, 10);
        sViewsWithIds.put(R.id.tvPremiumV2ActPrivacy, 11);
        sViewsWithIds.put(R.id.tvPremiumV2ActDes2, 12);
        sViewsWithIds.put(R.id.rlt_loading, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPremiumOnboardingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Casts follow the parent's parameter order rather than slot order, so actPremiumScroll is
     * bindings[1] and cdFreeTrial is bindings[8]. A cast that does not match the view's class
     * throws ClassCastException here.
     */
    private ActivityPremiumOnboardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.view.View) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain root-marker tag that mapBindings read. setRootTag then records this
        // binding on root so DataBindingUtil.getBinding can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting the flag to 1 makes hasPendingBindings return true until executeBindings
                // clears it, and requestRebind is called only after the lock is released.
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
        // Returns true for any id but keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // Only zeroes the flag under the lock; no view is written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
