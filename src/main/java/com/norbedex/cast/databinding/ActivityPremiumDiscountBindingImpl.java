/*
 * Concrete binding for the activity_premium_discount layout, with no variables and no observable
 * fields. A static table maps 17 view ids to slots. The public constructor has mapBindings fill an
 * 18-slot array from the view tree, and the private constructor casts each slot into the matching
 * parameter of ActivityPremiumDiscountBinding. A single long dirty flag drives the rebind cycle:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is nonzero.
 */
package com.norbedex.cast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbedex.cast.R;

public class ActivityPremiumDiscountBindingImpl extends ActivityPremiumDiscountBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included sub-layouts, so only the root and the id-mapped views are collected.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 0 is reserved for the root, so numbering starts at 1. The id rlt_loading maps to
        // 17, and that slot feeds the rltLoading field: the id and the field are spelled
        // differently, and this entry links them.
        sViewsWithIds.put(R.id.actPremiumScroll, 1);
        sViewsWithIds.put(R.id.actPremiumCtVideo, 2);
        sViewsWithIds.put(R.id.actPremiumImvDefault1, 3);
        sViewsWithIds.put(R.id.imvPremiumV2ActExit, 4);
        sViewsWithIds.put(R.id.tvTitle, 5);
        sViewsWithIds.put(R.id.llFunction, 6);
        sViewsWithIds.put(R.id.tvUnlimitedScreenMirroring, 7);
        sViewsWithIds.put(R.id.tvHighQualityMediaCast, 8);
        sViewsWithIds.put(R.id.llContainerPrice, 9);
        sViewsWithIds.put(R.id.expandable, 10);
        sViewsWithIds.put(R.id.tvPrice, 11);
        sViewsWithIds.put(R.id.cdFreeTrial, 12);
        sViewsWithIds.put(R.id.shine, 13);
        sViewsWithIds.put(R.id.tvPremiumV2ActTerms, 14);
        sViewsWithIds.put(R.id.tvPremiumV2ActPrivacy, 15);
        sViewsWithIds.put(R.id.tvPremiumV2ActDes2, 16);
        sViewsWithIds.put(R.id.rlt_loading, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundRootLayout;

    public ActivityPremiumDiscountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 18 is the root slot plus the 17 id entries in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityPremiumDiscountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor order: bindings[2] comes first because
        // actPremiumCtVideo is the first view parameter, and bindings[17] comes ninth for
        // rltLoading. A cast that does not match the layout's view class throws ClassCastException
        // here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (com.skydoves.expandablelayout.ExpandableLayout) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.view.View) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.boundRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundRootLayout.setTag(null);
        // Records this binding on the root so a later bind on the same view reuses it;
        // invalidateAll then schedules the first binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks a pending rebind; only this one bit is ever set.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it at once.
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
        // With no variables declared, any id is accepted and ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so changes never request a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the whole binding pass, because nothing in the layout is bound
            // to data.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
