/*
 * Concrete binding for activity_noel_onboarding that walks the inflated view tree once, using
 * sViewsWithIds to drop each id'd view into a fixed slot, then hands the slots to the superclass
 * constructor. executeBindings updates no view, so the dirty-flag cycle of invalidateAll,
 * hasPendingBindings and executeBindings only records and clears a pending state. mDirtyFlags is
 * the one piece of shared state, and every read and write of it shown here happens while holding
 * this object's monitor.
 */
package com.norbedex.cast.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbedex.cast.R;

public class ActivityNoelOnboardingBindingImpl extends ActivityNoelOnboardingBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot numbers index the bindings array that mapBindings fills, and slot 0 is the root, hence
    // 14 slots for 13 ids. For example, R.id.rlt_loading maps to 13, and bindings[13] becomes the
    // rltLoading field.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.actPremiumScroll, 1);
    sViewsWithIds.put(R.id.imgBackground, 2);
    sViewsWithIds.put(R.id.imvPremiumV2ActExit, 3);
    sViewsWithIds.put(R.id.tvTitle, 4);
    sViewsWithIds.put(R.id.tvPriceAfterTrial, 5);
    sViewsWithIds.put(R.id.tvCancelAnytime, 6);
    sViewsWithIds.put(R.id.llContainerPrice, 7);
    sViewsWithIds.put(R.id.cdFreeTrial, 8);
    sViewsWithIds.put(R.id.shine, 9);
    sViewsWithIds.put(R.id.tvPremiumV2ActTerms, 10);
    sViewsWithIds.put(R.id.tvPremiumV2ActPrivacy, 11);
    sViewsWithIds.put(R.id.tvPremiumV2ActDes2, 12);
    sViewsWithIds.put(R.id.rlt_loading, 13);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityNoelOnboardingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings must finish before the super constructor runs, which is why it is called inside
    // this delegating this(...) call rather than in a constructor body.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }
  private ActivityNoelOnboardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.core.widget.NestedScrollView) bindings[1]
      , (androidx.cardview.widget.CardView) bindings[8]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
      , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
      , (android.widget.LinearLayout) bindings[7]
      , (android.widget.RelativeLayout) bindings[13]
      , (android.view.View) bindings[9]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
      , (android.widget.TextView) bindings[12]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[10]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
      , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The root's tag is cleared once mapBindings has used it; setRootTag then records this binding
    // on root so it can be found from the view later.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial flags with 0x1 and schedules a rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    // requestRebind schedules executeBindings for later rather than running it inline.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Reads the flags under the same lock that invalidateAll and executeBindings use to write
    // them.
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
    // No observable fields are tracked, since the super constructor was given 0, so no change ever
    // triggers a rebind.
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // There is nothing to apply to views; clearing the flags is what makes hasPendingBindings
      // report false afterwards.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
