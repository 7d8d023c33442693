/*
 * Finds the nineteen id-bearing views of activity_premium_sale_hlw in one tree walk and passes
 * them to the abstract parent. A static id-to-slot table drives ViewDataBinding.mapBindings, which
 * fills an array whose slot 0 holds the root. The private constructor then casts each slot in the
 * parent's parameter order. With no expressions to evaluate, the binding keeps only a dirty flag
 * that invalidateAll sets and executeBindings clears.
 */
package com.norbedex.cast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbedex.cast.R;

public class ActivityPremiumSaleHlwBindingImpl extends ActivityPremiumSaleHlwBinding {

    /**
     * Null because no included layouts are bound.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each R.id value to a slot from 1 to 19. A new view needs a new slot, a larger array
     * size for mapBindings, and a cast at the matching parent parameter.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actPremiumSaleScroll, 1);
        sViewsWithIds.put(R.id.viewLine, 2);
        sViewsWithIds.put(R.id.ctContainerPackagee, 3);
        sViewsWithIds.put(R.id.cardView, 4);
        sViewsWithIds.put(R.id.ctPremiumV2ActWeek, 5);
        sViewsWithIds.put(R.id.ctPremiumV2ActOnetime, 6);
        sViewsWithIds.put(R.id.llPrice, 7);
        sViewsWithIds.put(R.id.tvTitleLifetime, 8);
        sViewsWithIds.put(R.id.tvPriceLifetimeSale, 9);
        sViewsWithIds.put(R.id.tvPriceLifetime, 10);
        sViewsWithIds.put(R.id.shine, 11);
        sViewsWithIds.put(R.id.ll1, 12);
        sViewsWithIds.put(R.id.tvPremiumV2ActYearDes, 13);
        sViewsWithIds.put(R.id.tvPremiumV2ActTerms, 14);
        sViewsWithIds.put(R.id.tvPremiumV2ActPrivacy, 15);
        sViewsWithIds.put(R.id.tvPremiumV2ActDes2, 16);
        sViewsWithIds.put(R.id.rlt_loading, 17);
        sViewsWithIds.put(R.id.imvPremiumV2ActExit, 18);
        sViewsWithIds.put(R.id.actPremiumSaleLatScroll, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPremiumSaleHlwBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the nineteen mapped slots plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    /**
     * Slots come from sViewsWithIds; for example, bindings[19] is the view with id
     * actPremiumSaleLatScroll, cast to LottieAnimationView as the parent's first view parameter. A
     * mismatched view class throws ClassCastException here. The 0 passed up means no observable
     * fields are tracked.
     */
    private ActivityPremiumSaleHlwBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[19]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[2]
            );
        // Clearing the root's tag removes the layout marker used while mapping, and setRootTag
        // stores this binding on the root for later lookups.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set all bits, replacing them with 0x1 and
        // requesting one rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locking on this keeps this write and the clear in executeBindings from interleaving.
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
