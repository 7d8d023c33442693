/*
 * Concrete binding for activity_premium_test. A static table gives each view id a slot,
 * mapBindings fills a 26-slot array by walking the root tree, and the private constructor casts
 * each slot into the parent's fields. The layout has no variables or observed fields, so the dirty
 * flag only marks that a rebind is pending. The constructor ends with invalidateAll, which sets
 * the flag and requests a rebind; executeBindings then clears the flag without writing to any
 * view.
 */
package com.norbedex.cast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbedex.cast.R;

public class ActivityPremiumTestBindingImpl extends ActivityPremiumTestBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slot indexes in the array that mapBindings fills. Slot
        // 0 is not listed because the top view is not looked up by id.
        sViewsWithIds = new android.util.SparseIntArray();
        // Each index must match the cast in the private constructor. For example, tvTitle goes
        // into slot 2, and bindings[2] becomes the last argument, tvTitle.
        sViewsWithIds.put(R.id.actPremiumScroll, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.llFunction, 3);
        sViewsWithIds.put(R.id.tvFullRemoteControl, 4);
        sViewsWithIds.put(R.id.tvScreenMirroring, 5);
        sViewsWithIds.put(R.id.tvMediaCast, 6);
        sViewsWithIds.put(R.id.tvRemoteAds, 7);
        sViewsWithIds.put(R.id.tvAiControlByVoice, 8);
        sViewsWithIds.put(R.id.llContainerPrice, 9);
        sViewsWithIds.put(R.id.tv3DayFreeTrial, 10);
        sViewsWithIds.put(R.id.tvPriceWeek, 11);
        sViewsWithIds.put(R.id.rlWeekly, 12);
        sViewsWithIds.put(R.id.cvWeeklyTier1, 13);
        sViewsWithIds.put(R.id.shine, 14);
        sViewsWithIds.put(R.id.llOr, 15);
        sViewsWithIds.put(R.id.llMonthly, 16);
        sViewsWithIds.put(R.id.tvPriceMonth, 17);
        sViewsWithIds.put(R.id.llLifeTime, 18);
        sViewsWithIds.put(R.id.tvPriceLifetime, 19);
        sViewsWithIds.put(R.id.tvTerm, 20);
        sViewsWithIds.put(R.id.llTerm, 21);
        sViewsWithIds.put(R.id.tvPremiumV2ActTerms, 22);
        sViewsWithIds.put(R.id.tvPremiumV2ActPrivacy, 23);
        sViewsWithIds.put(R.id.tvPremiumV2ActDes2, 24);
        sViewsWithIds.put(R.id.imvPremiumV2ActExit, 25);
    }

    /**
     * 26 is the array size: slot 0 for the top view plus slots 1 to 25 from sViewsWithIds.
     */
    public ActivityPremiumTestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * If a view's class no longer matches its cast here, construction fails with
     * ClassCastException.
     */
    private ActivityPremiumTestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.cardview.widget.CardView) bindings[13]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tag that marked the top view during mapping.
        this.clContainer.setTag(null);
        // Stores this binding on the root view, so a later lookup on that view can return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only flag this layout uses. It is written under the same lock that
            // hasPendingBindings and executeBindings take.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true from construction until the first executeBindings, because both the field
        // initializer and invalidateAll leave the flag nonzero.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variableId and stores nothing, because the layout declares no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no change marks this binding
        // dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only clears the flag. Views keep whatever the layout and the code using the fields have
        // set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
