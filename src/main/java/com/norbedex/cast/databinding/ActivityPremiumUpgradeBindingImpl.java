/*
 * Concrete binding for activity_premium_upgrade. mapBindings fills an 18-slot array using the id
 * table, and the private constructor casts the slots into the parent's fields. The top view in
 * slot 0 is kept in the private mboundView0 rather than a public field. The layout has no
 * variables or observed fields, so the dirty flag only tracks a pending rebind, which
 * executeBindings clears without touching any view.
 */
package com.norbedex.cast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbedex.cast.R;

public class ActivityPremiumUpgradeBindingImpl extends ActivityPremiumUpgradeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 1 to 17. Slot 0, the top view, is not looked up by id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actPremiumScroll, 1);
        sViewsWithIds.put(R.id.actPremiumImv, 2);
        sViewsWithIds.put(R.id.imvPremiumV2ActExit, 3);
        sViewsWithIds.put(R.id.llPremiumUpgrade, 4);
        sViewsWithIds.put(R.id.actPremiumUpgradeLLContent, 5);
        sViewsWithIds.put(R.id.tvPriceWeek, 6);
        sViewsWithIds.put(R.id.actPremiumUpgradeTvYear, 7);
        sViewsWithIds.put(R.id.tvPriceLifetimeSale, 8);
        sViewsWithIds.put(R.id.tvPriceLifetime, 9);
        sViewsWithIds.put(R.id.ctPremiumStartPay, 10);
        sViewsWithIds.put(R.id.shine, 11);
        sViewsWithIds.put(R.id.ll1, 12);
        sViewsWithIds.put(R.id.tvPremiumUpgradeDes, 13);
        sViewsWithIds.put(R.id.tvPremiumV2ActTerms, 14);
        sViewsWithIds.put(R.id.tvPremiumV2ActPrivacy, 15);
        sViewsWithIds.put(R.id.tvPremiumV2ActDes2, 16);
        // The id here is rlt_loading, while the field it fills is rltLoading. Slot 17 is passed as
        // the ninth view argument.
        sViewsWithIds.put(R.id.rlt_loading, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityPremiumUpgradeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is slot 0 for the top view plus the 17 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must agree with both the slot numbers in sViewsWithIds and the parent's parameter
     * order. For example, bindings[2] is the first view argument, actPremiumImv.
     */
    private ActivityPremiumUpgradeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.view.View) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the top view's tag used during mapping; setRootTag then stores this binding on
        // the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the flag and asks for a rebind once all fields are assigned.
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
        // Returns true until executeBindings first runs, because the initial flag is all ones and
        // invalidateAll sets it to 0x1.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts and ignores any variableId, because the layout has no variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change marks the binding dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // Resets the flag under the lock and writes to no view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
