/*
 * Concrete binding for activity_premium_new. At construction it walks the inflated tree once,
 * collects each view that has an id into an array and hands each element to the abstract parent,
 * which fills its fields. A static table maps each view id to its slot in that array, and slot 0
 * is the root ConstraintLayout. Nothing is copied into the views on a rebind: setVariable stores
 * nothing and executeBindings only clears the dirty flag, so that flag just records whether a
 * scheduled rebind has run.
 */
package com.norbedex.cast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbedex.cast.R;

public class ActivityPremiumNewBindingImpl extends ActivityPremiumNewBinding  {

    /**
     * A null value tells mapBindings there are no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. The slots run from 1 to 32
        // with no gaps, which is why mapBindings gets a size of 33: the 32 slots plus the root at
        // slot 0. Adding a view needs a new entry here, a larger size in the constructor and a new
        // cast in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivBackground, 1);
        sViewsWithIds.put(R.id.imvPremiumV2ActExit, 2);
        sViewsWithIds.put(R.id.guidelineTop272, 3);
        sViewsWithIds.put(R.id.clFeatures, 4);
        sViewsWithIds.put(R.id.ivFeatureAdsFree, 5);
        sViewsWithIds.put(R.id.tvFeatureAdsFree, 6);
        sViewsWithIds.put(R.id.ivFeatureRemote, 7);
        sViewsWithIds.put(R.id.tvFeatureRemote, 8);
        sViewsWithIds.put(R.id.ivFeatureMirroring, 9);
        sViewsWithIds.put(R.id.tvFeatureMirroring, 10);
        sViewsWithIds.put(R.id.ivFeatureTouchpad, 11);
        sViewsWithIds.put(R.id.tvFeatureTouchpad, 12);
        sViewsWithIds.put(R.id.clPremiumOptions, 13);
        sViewsWithIds.put(R.id.llFreeTrial, 14);
        sViewsWithIds.put(R.id.tvFreeTrialLabel, 15);
        sViewsWithIds.put(R.id.switchFreeTrial, 16);
        sViewsWithIds.put(R.id.guidelineYearlyBestOffer80, 17);
        sViewsWithIds.put(R.id.tvYearlyBestOffer, 18);
        sViewsWithIds.put(R.id.clYearly, 19);
        sViewsWithIds.put(R.id.tvYearlyLabel, 20);
        sViewsWithIds.put(R.id.tvYearlyPrice, 21);
        sViewsWithIds.put(R.id.tvYearlyPerYear, 22);
        sViewsWithIds.put(R.id.tvYearlyPerWeek, 23);
        sViewsWithIds.put(R.id.clWeekly, 24);
        sViewsWithIds.put(R.id.tvWeeklyLabel, 25);
        sViewsWithIds.put(R.id.tvWeeklyPrice, 26);
        sViewsWithIds.put(R.id.tvWeeklyFreeTrial, 27);
        sViewsWithIds.put(R.id.tvWeeklySub, 28);
        sViewsWithIds.put(R.id.cvContinue, 29);
        sViewsWithIds.put(R.id.tvContinue, 30);
        sViewsWithIds.put(R.id.shine, 31);
        sViewsWithIds.put(R.id.tvCancelAnytime, 32);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings fills the 33-element array by matching each view's id against sViewsWithIds. For
     * example, the view with id clFeatures lands in bindings[4].
     */
    public ActivityPremiumNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    /**
     * The arguments follow the parent's parameter order rather than slot order, so clFeatures is
     * bindings[4] and the next argument, clPremiumOptions, is bindings[13]. Each cast must match
     * the view's real class in the layout, or construction throws ClassCastException.
     */
    private ActivityPremiumNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.cardview.widget.CardView) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[14]
            , (android.view.View) bindings[31]
            , (androidx.appcompat.widget.SwitchCompat) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[32]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag that marked this view as the layout root during mapBindings.
        this.mboundView0.setTag(null);
        // Records this binding on the root view so that DataBindingUtil.getBinding(root) can find
        // it later.
        setRootTag(root);
        // The field initializer has already set every bit of mDirtyFlags, so this call narrows it
        // to 1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of mDirtyFlags in this class happens under the instance lock, and
        // requestRebind runs only after the lock is released.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings, because mDirtyFlags is 1
        // after the constructor and becomes 0 only once a bind has run.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing the value, so no variable ever reaches the
        // views.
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
