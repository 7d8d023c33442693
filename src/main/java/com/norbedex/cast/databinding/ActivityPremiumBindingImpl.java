/*
 * Binds the views of the premium-screen layout to the typed fields of ActivityPremiumBinding, with
 * no data variables or observable fields. The static table maps 26 view ids to array slots. The
 * public constructor has mapBindings fill a 27-slot array from the view tree, and the private
 * constructor casts each slot into the base class constructor. One long dirty-flag field drives
 * the rebind cycle: invalidateAll sets it and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero.
 */
package com.norbedex.cast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbedex.cast.R;

/**
 * Because the layout declares no expressions, every binding pass only resets the dirty flag and
 * never touches a view.
 */
public class ActivityPremiumBindingImpl extends ActivityPremiumBinding  {

    /**
     * A null value means the layout has no included sub-layouts, so mapBindings fills only the
     * root slot and the id-mapped slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array. For example, R.id.tvTitle
        // maps to 6, so the view carrying that id lands in bindings[6], which the private
        // constructor casts to TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.actPremiumScroll, 1);
        sViewsWithIds.put(R.id.clContentTop, 2);
        sViewsWithIds.put(R.id.videoView1, 3);
        sViewsWithIds.put(R.id.actPremiumImvDefault1, 4);
        sViewsWithIds.put(R.id.imvPremiumV2ActExit, 5);
        sViewsWithIds.put(R.id.tvTitle, 6);
        sViewsWithIds.put(R.id.llFunction, 7);
        sViewsWithIds.put(R.id.llTouchPad, 8);
        sViewsWithIds.put(R.id.llScreenMirroring, 9);
        sViewsWithIds.put(R.id.llContainerPrice, 10);
        sViewsWithIds.put(R.id.tv3DayFreeTrial, 11);
        sViewsWithIds.put(R.id.tvPriceWeek, 12);
        sViewsWithIds.put(R.id.rlWeekly, 13);
        sViewsWithIds.put(R.id.cvWeeklyTier1, 14);
        sViewsWithIds.put(R.id.shine, 15);
        sViewsWithIds.put(R.id.llOr, 16);
        sViewsWithIds.put(R.id.llMonthly, 17);
        sViewsWithIds.put(R.id.tvPriceMonth, 18);
        sViewsWithIds.put(R.id.llLifeTime, 19);
        sViewsWithIds.put(R.id.tvPriceLifetime, 20);
        sViewsWithIds.put(R.id.tvDesFrame3, 21);
        sViewsWithIds.put(R.id.tvTerm, 22);
        sViewsWithIds.put(R.id.llTerm, 23);
        sViewsWithIds.put(R.id.tvPremiumV2ActTerms, 24);
        sViewsWithIds.put(R.id.tvPremiumV2ActPrivacy, 25);
        sViewsWithIds.put(R.id.tvPremiumV2ActDes2, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout boundRootLayout;

    public ActivityPremiumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 27 is slot 0 for the root plus the 26 id entries. Adding an id to the
        // table without raising this count would put its slot outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityPremiumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields to track. The casts follow the parameter order
        // of the base constructor, not slot order, and each must match the view class in the
        // layout or inflation fails with ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[6]
            , (android.widget.VideoView) bindings[3]
            );
        // Slot 0 always holds the root, which the layout declares as a ConstraintLayout; its tag
        // is cleared after mapping.
        this.boundRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundRootLayout.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view can find it
        // instead of building a new one.
        setRootTag(root);
        // Field initializers have already set the flags to all ones; this narrows them to one bit
        // and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the nonzero state matters, because no other bits are ever tested.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings has run once after the latest
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so any id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields registered, no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding pass; it makes hasPendingBindings return
            // false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
