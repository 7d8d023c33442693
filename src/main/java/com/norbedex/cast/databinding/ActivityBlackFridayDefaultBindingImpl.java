/*
 * Data-binding implementation for a layout with 25 identified views and no variables. The static
 * table tells mapBindings which slot each view fills, and the constructor casts those slots to the
 * typed fields of the parent binding. The dirty flag only tracks whether a rebind is pending. With
 * no expressions, executeBindings has nothing to write to the views and just clears the flag.
 */
package com.norbedex.cast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbedex.cast.R;

/**
 * Implementation for activity_black_friday_default, with only a one-bit dirty state and no bound expressions.
 */
public class ActivityBlackFridayDefaultBindingImpl extends ActivityBlackFridayDefaultBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 25 map ids and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each slot number must match the bindings index the constructor casts. For example, slot
        // 1 is cast to AppCompatImageView, so changing a view's type in the layout without
        // updating both places breaks the cast.
        sViewsWithIds.put(R.id.actPremiumImvDefault1, 1);
        sViewsWithIds.put(R.id.actPremiumScroll, 2);
        sViewsWithIds.put(R.id.clContentTop, 3);
        sViewsWithIds.put(R.id.cvWeeklyTier1, 4);
        sViewsWithIds.put(R.id.imvPremiumV2ActExit, 5);
        sViewsWithIds.put(R.id.llContainerPrice, 6);
        sViewsWithIds.put(R.id.llFunction, 7);
        sViewsWithIds.put(R.id.llLifeTime, 8);
        sViewsWithIds.put(R.id.llMonthly, 9);
        sViewsWithIds.put(R.id.llOr, 10);
        sViewsWithIds.put(R.id.llScreenMirroring, 11);
        sViewsWithIds.put(R.id.llTerm, 12);
        sViewsWithIds.put(R.id.llTouchPad, 13);
        sViewsWithIds.put(R.id.rlWeekly, 14);
        sViewsWithIds.put(R.id.shine, 15);
        sViewsWithIds.put(R.id.tv3DayFreeTrial, 16);
        sViewsWithIds.put(R.id.tvDesFrame3, 17);
        sViewsWithIds.put(R.id.tvPremiumV2ActDes2, 18);
        sViewsWithIds.put(R.id.tvPremiumV2ActPrivacy, 19);
        sViewsWithIds.put(R.id.tvPremiumV2ActTerms, 20);
        sViewsWithIds.put(R.id.tvPriceLifetime, 21);
        sViewsWithIds.put(R.id.tvPriceMonth, 22);
        sViewsWithIds.put(R.id.tvPriceWeek, 23);
        sViewsWithIds.put(R.id.tvTerm, 24);
        sViewsWithIds.put(R.id.tvTitle, 25);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityBlackFridayDefaultBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the array size: slot 0 for the root plus the 25 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityBlackFridayDefaultBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            );
        // The root's plain tag is cleared, and setRootTag then stores this binding on the root
        // view.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass, so hasPendingBindings reports true
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the single bit this layout uses. Any
                // nonzero value counts as pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules the binding pass for later instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is pending. The lock pairs with the writes in invalidateAll
            // and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so any id is ignored and true is returned regardless.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions there is nothing to apply. Clearing the flags makes
            // hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
