/*
 * Provides the working binding for activity_premium_hlw. A static table assigns each view id a
 * slot, mapBindings walks the inflated tree once to fill a 38-entry array, and the private
 * constructor passes those slots to the parent in its field order. The layout has no variables or
 * observable fields, so the rebinding cycle is reduced to a dirty flag: invalidateAll raises it
 * and schedules a rebind, executeBindings clears it, and hasPendingBindings reports it. Every
 * method that touches the flag does so under the binding's own lock.
 */
package com.norbedex.cast.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.norbedex.cast.R;

public class ActivityPremiumHlwBindingImpl extends ActivityPremiumHlwBinding {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no nested
     * bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is not listed here because
        // it holds the root, which is why the array size passed below is 38 for the 37 listed ids.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actPremiumScroll, 1);
        sViewsWithIds.put(R.id.llPremiumUpgrade, 2);
        sViewsWithIds.put(R.id.linearLayout24, 3);
        sViewsWithIds.put(R.id.rlWeekly, 4);
        sViewsWithIds.put(R.id.llWeeklyTier1, 5);
        sViewsWithIds.put(R.id.tvPriceWeek, 6);
        sViewsWithIds.put(R.id.cvWeeklyTier1, 7);
        sViewsWithIds.put(R.id.ctPremiumV2ActWeek, 8);
        sViewsWithIds.put(R.id.shine, 9);
        sViewsWithIds.put(R.id.cvWeeklyTier3, 10);
        sViewsWithIds.put(R.id.ctPremiumV2ActWeekT3, 11);
        sViewsWithIds.put(R.id.tvTextWeeklyTier3, 12);
        sViewsWithIds.put(R.id.tvPriceWeeklyTier3, 13);
        sViewsWithIds.put(R.id.tvPriceWeeklyTier3Sale, 14);
        sViewsWithIds.put(R.id.tvDesFrame1, 15);
        sViewsWithIds.put(R.id.shineTier3, 16);
        sViewsWithIds.put(R.id.ctPremiumV2ActMonth, 17);
        sViewsWithIds.put(R.id.tvTextMonthly, 18);
        sViewsWithIds.put(R.id.tvPriceMonth, 19);
        sViewsWithIds.put(R.id.tvDesFrame2, 20);
        sViewsWithIds.put(R.id.ctPremiumV2ActOnetime, 21);
        sViewsWithIds.put(R.id.tvLifetime, 22);
        sViewsWithIds.put(R.id.tvPriceLifetime, 23);
        sViewsWithIds.put(R.id.tvDesFrame3, 24);
        sViewsWithIds.put(R.id.ll1, 25);
        sViewsWithIds.put(R.id.tvPremiumV2ActYearDes, 26);
        sViewsWithIds.put(R.id.tvPremiumV2ActTerms, 27);
        sViewsWithIds.put(R.id.tvPremiumV2ActPrivacy, 28);
        sViewsWithIds.put(R.id.tvPremiumV2ActDes2, 29);
        // The rlt_loading id fills slot 30, which the constructor passes on as the rltLoading
        // field.
        sViewsWithIds.put(R.id.rlt_loading, 30);
        sViewsWithIds.put(R.id.actPremiumCtVideo, 31);
        sViewsWithIds.put(R.id.videoView1, 32);
        sViewsWithIds.put(R.id.actPremiumImvDefault1, 33);
        sViewsWithIds.put(R.id.videoView2, 34);
        sViewsWithIds.put(R.id.actPremiumImvDefault2, 35);
        sViewsWithIds.put(R.id.imvPremiumV2ActExit, 36);
        sViewsWithIds.put(R.id.actPremiumLatScroll, 37);
    }
    /**
     * The root ConstraintLayout taken from slot 0. It is kept private rather than exposed as a
     * public field, and it is only used to clear its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Entry point for a root view already inflated from the layout. Java requires the this(...)
     * call to come first, so mapBindings runs inside its argument and fills the array before the
     * private constructor starts.
     */
    public ActivityPremiumHlwBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 38, sIncludes, sViewsWithIds));
    }
    private ActivityPremiumHlwBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot to the type of the matching parent parameter, in that parameter's order.
        // For example, slot 31 becomes actPremiumCtVideo and slot 1 becomes actPremiumScroll. The
        // 0 means no observable fields are tracked. A slot holding a view of another class would
        // throw ClassCastException here.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[35]
            , (com.airbnb.lottie.LottieAnimationView) bindings[37]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.cardview.widget.CardView) bindings[10]
            , (android.widget.ImageView) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[12]
            , (android.widget.VideoView) bindings[32]
            , (android.widget.VideoView) bindings[34]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's plain tag; setRootTag then attaches this binding to root, so a later
        // lookup on that view finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock is needed because Java does not guarantee that a write to a non-volatile long
        // is atomic, and the rebind pass may run on a different thread from the caller.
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
