/*
 * Concrete binding for activity_black_friday_sale. It maps the layout's ids to array slots, hands
 * the views found to the parent constructor and records whether a rebind is due in a single long.
 * Construction runs mapBindings once, clears the root's tag, registers this binding on the root
 * and calls invalidateAll, which sets the flag and asks the library to schedule executeBindings.
 * Because the layout binds no expressions, executeBindings only clears the flag.
 * hasPendingBindings is therefore true from construction until the first executeBindings run.
 */
package com.norbedex.cast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbedex.cast.R;

/**
 * Implementation for activity_black_friday_sale, with only a one-bit dirty state and no bound expressions.
 */
public class ActivityBlackFridaySaleBindingImpl extends ActivityBlackFridaySaleBinding  {

    /**
     * Null because no included layouts are bound through an include table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 17 map ids and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot given to each id here is the index the private constructor reads, so the two
        // must change together when a view is added or removed.
        sViewsWithIds.put(R.id.actPremiumCtVideo, 1);
        sViewsWithIds.put(R.id.actPremiumImvDefault1, 2);
        sViewsWithIds.put(R.id.actPremiumScroll, 3);
        sViewsWithIds.put(R.id.cdFreeTrial, 4);
        sViewsWithIds.put(R.id.expandable, 5);
        sViewsWithIds.put(R.id.imvPremiumV2ActExit, 6);
        sViewsWithIds.put(R.id.llContainerPrice, 7);
        sViewsWithIds.put(R.id.llFunction, 8);
        sViewsWithIds.put(R.id.rlt_loading, 9);
        sViewsWithIds.put(R.id.shine, 10);
        sViewsWithIds.put(R.id.tvHighQualityMediaCast, 11);
        sViewsWithIds.put(R.id.tvPremiumV2ActDes2, 12);
        sViewsWithIds.put(R.id.tvPremiumV2ActPrivacy, 13);
        sViewsWithIds.put(R.id.tvPremiumV2ActTerms, 14);
        sViewsWithIds.put(R.id.tvPrice, 15);
        sViewsWithIds.put(R.id.tvTitle, 16);
        sViewsWithIds.put(R.id.tvUnlimitedScreenMirroring, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityBlackFridaySaleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size: slot 0 for the root plus the 17 mapped ids. mapBindings walks the
        // view tree once and puts each view whose id is in sViewsWithIds into its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityBlackFridaySaleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count because nothing is observed. Each slot is cast to the
        // type the parent field declares, so a view of another type in the layout throws
        // ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (com.skydoves.expandablelayout.ExpandableLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag on the root view once mapBindings has read it.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so later lookups of the binding for that view
        // return this object.
        setRootTag(root);
        // Marks the binding dirty and schedules its first executeBindings.
        invalidateAll();
    }

    /**
     * Writes the flag under the lock, then calls requestRebind outside it, so the rebind request
     * never runs while this monitor is held.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock the writers use. Any nonzero value counts as pending,
     * including the initial all-ones value and 0x1 after invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * This layout has no variables, so the value is ignored and true is returned for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Never asks for a rebind, because no observable fields are registered.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only resets the flag; with no expressions there is nothing to write to the views.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
