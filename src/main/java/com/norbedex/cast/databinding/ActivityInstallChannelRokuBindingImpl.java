/*
 * Concrete binding for its layout. Fifteen ids are mapped to slots 1 to 15: slot 6 is wrapped as a
 * LayoutNumberAddChannelBinding, and the rest are cast to their view types, including the custom
 * DotsTextView and CustomViewPager. As in the other implementations, the class only tracks whether
 * a rebind is pending. Construction registers the binding on the root and calls invalidateAll, and
 * executeBindings clears the flag without touching any view.
 */
package com.norbedex.cast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbedex.cast.R;

/**
 * Implementation for activity_install_channel_roku, with only a one-bit dirty state and no bound expressions.
 */
public class ActivityInstallChannelRokuBindingImpl extends ActivityInstallChannelRokuBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 15 map ids and slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        // The slot given to each id is the index the private constructor casts, so adding or
        // removing a view means renumbering both places together.
        sViewsWithIds.put(R.id.btnAction, 1);
        sViewsWithIds.put(R.id.clTitle, 2);
        sViewsWithIds.put(R.id.guideline, 3);
        sViewsWithIds.put(R.id.llContentAdd, 4);
        sViewsWithIds.put(R.id.llKeyBoard, 5);
        sViewsWithIds.put(R.id.llKeyBoardNumber, 6);
        sViewsWithIds.put(R.id.llNumber, 7);
        sViewsWithIds.put(R.id.tabLayout, 8);
        sViewsWithIds.put(R.id.tvDescription, 9);
        sViewsWithIds.put(R.id.tvDot, 10);
        sViewsWithIds.put(R.id.tvEnterCode, 11);
        sViewsWithIds.put(R.id.tvInputTitle, 12);
        sViewsWithIds.put(R.id.tvLater, 13);
        sViewsWithIds.put(R.id.tvTitle, 14);
        sViewsWithIds.put(R.id.viewPager, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityInstallChannelRokuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: slot 0 for the root plus 15 ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityInstallChannelRokuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 becomes a nested binding only when a view with that id was found, and null is
        // passed otherwise. Every other slot is cast directly, so a type mismatch throws
        // ClassCastException during construction; for example, tvEnterCode must be an
        // AppCompatTextView.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (bindings[6] != null) ? LayoutNumberAddChannelBinding.bind((android.view.View) bindings[6]) : null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.google.android.material.tabs.TabLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (com.norbedex.cast.helper.customview.loadingtext.DotsTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.norbedex.cast.helper.customview.CustomViewPager) bindings[15]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping is done.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view.
        setRootTag(root);
        // Sets the flag and schedules the first executeBindings.
        invalidateAll();
    }

    /**
     * The flag is written under the lock and requestRebind is called outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True while the flag is nonzero, which holds from construction until the first
     * executeBindings.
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
     * No variables exist, so any id is accepted and nothing is stored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observables are registered, so this never asks for a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flag is the entire bind.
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
