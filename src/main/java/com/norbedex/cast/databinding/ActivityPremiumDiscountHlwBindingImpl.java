/*
 * Wires the views of the premium discount layout to a binding object. A static table gives each
 * view id a slot, mapBindings fills a 41-slot array from the inflated root, and the private
 * constructor casts those slots into the parent class's view arguments. The layout has no
 * variables or observed fields, so a dirty flag is the only state: invalidateAll sets it,
 * requestRebind schedules executeBindings, and executeBindings only clears it.
 */
package com.norbedex.cast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbedex.cast.R;

public class ActivityPremiumDiscountHlwBindingImpl extends ActivityPremiumDiscountHlwBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No other layouts are included, so mapBindings has no nested bindings to create.
        sIncludes = null;
        // Keys are view resource ids and values are their slot in the bindings array; slot 0 is
        // kept for the root layout, so the ids use slots 1 to 40.
        sViewsWithIds = new android.util.SparseIntArray();
        // For example, the view with id actPremiumScroll lands in bindings[1], which the
        // constructor casts to NestedScrollView and passes as its fifth view argument.
        sViewsWithIds.put(R.id.actPremiumScroll, 1);
        sViewsWithIds.put(R.id.actPremiumCtVideo, 2);
        sViewsWithIds.put(R.id.videoView1, 3);
        sViewsWithIds.put(R.id.actPremiumImvDefault1, 4);
        sViewsWithIds.put(R.id.videoView2, 5);
        sViewsWithIds.put(R.id.actPremiumImvDefault2, 6);
        sViewsWithIds.put(R.id.imvPremiumV2ActExit, 7);
        sViewsWithIds.put(R.id.llPremiumUpgrade, 8);
        sViewsWithIds.put(R.id.tvDesUpgrade, 9);
        sViewsWithIds.put(R.id.linearLayout24, 10);
        sViewsWithIds.put(R.id.rlWeekly, 11);
        sViewsWithIds.put(R.id.llWeeklyTier1, 12);
        sViewsWithIds.put(R.id.tvPriceWeek, 13);
        sViewsWithIds.put(R.id.cvWeeklyTier1, 14);
        sViewsWithIds.put(R.id.ctPremiumV2ActWeek, 15);
        sViewsWithIds.put(R.id.shine, 16);
        sViewsWithIds.put(R.id.cvWeeklyTier3, 17);
        sViewsWithIds.put(R.id.ctPremiumV2ActWeekT3, 18);
        sViewsWithIds.put(R.id.tvTextWeeklyTier3, 19);
        sViewsWithIds.put(R.id.tvPriceWeeklyTier3, 20);
        sViewsWithIds.put(R.id.tvPriceWeeklyTier3Sale, 21);
        sViewsWithIds.put(R.id.tvDesFrame1, 22);
        sViewsWithIds.put(R.id.shineTier3, 23);
        sViewsWithIds.put(R.id.ctPremiumV2ActMonth, 24);
        sViewsWithIds.put(R.id.tvTextMonthly, 25);
        sViewsWithIds.put(R.id.tvPriceMonth, 26);
        sViewsWithIds.put(R.id.tvPriceMonthSale, 27);
        sViewsWithIds.put(R.id.tvDesFrame2, 28);
        sViewsWithIds.put(R.id.ctPremiumV2ActOnetime, 29);
        sViewsWithIds.put(R.id.tvLifetime, 30);
        sViewsWithIds.put(R.id.tvPriceLifetime, 31);
        sViewsWithIds.put(R.id.tvPriceLifetimeSale, 32);
        sViewsWithIds.put(R.id.tvDesFrame3, 33);
        sViewsWithIds.put(R.id.ll1, 34);
        sViewsWithIds.put(R.id.tvPremiumV2ActYearDes, 35);
        sViewsWithIds.put(R.id.tvPremiumV2ActTerms, 36);
        sViewsWithIds.put(R.id.tvPremiumV2ActPrivacy, 37);
        sViewsWithIds.put(R.id.tvPremiumV2ActDes2, 38);
        sViewsWithIds.put(R.id.rlt_loading, 39);
        sViewsWithIds.put(R.id.actPremiumLatScroll, 40);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPremiumDiscountHlwBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 41 is the 40 ids in the table plus slot 0 for the root, so an id added to
        // the table needs this count raised to match.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private ActivityPremiumDiscountHlwBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which matches onFieldChange. Views
        // follow the parent constructor's parameter order, not slot order, and many share a type,
        // so swapping two TextView slots would still compile but bind the wrong views.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (com.airbnb.lottie.LottieAnimationView) bindings[40]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[19]
            , (android.widget.VideoView) bindings[3]
            , (android.widget.VideoView) bindings[5]
            );
        // Slot 0 holds the root ConstraintLayout, which is kept here and not handed to the parent.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag, then records this binding on the root view so later lookups for
        // that view return this object.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that a first bind pass is scheduled right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is written under this object's lock because executeBindings clears it under the
        // same lock.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag starts as all ones and invalidateAll sets it to 1, so this is true from
            // construction until executeBindings sets it to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for every id and value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for any field, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to set on the views, so a bind pass only resets the flag to 0, which
        // makes hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
