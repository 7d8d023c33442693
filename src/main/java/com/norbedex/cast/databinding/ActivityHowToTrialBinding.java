/*
 * Gives typed, non-null access to the views of the activity_how_to_trial layout. Both inflate
 * overloads inflate the layout and hand its root to bind. bind looks up each required child by ID
 * in a fixed order, and only after every lookup succeeds does it pass them to the private
 * constructor. Every field is final and set once, and getRoot returns the same layout root for use
 * as the screen's content. A missing view stops binding at the first absent ID and raises an
 * exception naming that ID.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

/**
 * Binding for one inflated copy of the layout; it keeps no state besides the view references, so a
 * second inflate yields a separate view tree and a separate binding.
 */
public final class ActivityHowToTrialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final NestedScrollView actPremiumScroll;

  @NonNull
  public final CardView cdFreeTrial;

  @NonNull
  public final ConstraintLayout clStep;

  @NonNull
  public final AppCompatImageView imvBanner;

  @NonNull
  public final AppCompatImageView imvPremiumV2ActExit;

  @NonNull
  public final AppCompatImageView imvStep;

  @NonNull
  public final LinearLayout llContainerPrice;

  @NonNull
  public final RelativeLayout rltLoading;

  /**
   * Typed as plain View, so any view class under that ID satisfies the lookup.
   */
  @NonNull
  public final View shine;

  @NonNull
  public final TextView tv3DayFreeTrial;

  @NonNull
  public final TextView tvPremiumV2ActDes2;

  @NonNull
  public final TextView tvPremiumV2ActPrivacy;

  @NonNull
  public final TextView tvPremiumV2ActTerms;

  @NonNull
  public final TextView tvPriceWeek;

  @NonNull
  public final AppCompatTextView tvStepDesc1;

  @NonNull
  public final AppCompatTextView tvStepDesc2;

  @NonNull
  public final AppCompatTextView tvStepDesc3;

  @NonNull
  public final AppCompatTextView tvStepTitle1;

  @NonNull
  public final AppCompatTextView tvStepTitle2;

  @NonNull
  public final AppCompatTextView tvStepTitle3;

  /**
   * Private, so instances come only from bind, which has already found every argument before this
   * runs.
   */
  private ActivityHowToTrialBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView actPremiumScroll, @NonNull CardView cdFreeTrial,
      @NonNull ConstraintLayout clStep, @NonNull AppCompatImageView imvBanner,
      @NonNull AppCompatImageView imvPremiumV2ActExit, @NonNull AppCompatImageView imvStep,
      @NonNull LinearLayout llContainerPrice, @NonNull RelativeLayout rltLoading,
      @NonNull View shine, @NonNull TextView tv3DayFreeTrial, @NonNull TextView tvPremiumV2ActDes2,
      @NonNull TextView tvPremiumV2ActPrivacy, @NonNull TextView tvPremiumV2ActTerms,
      @NonNull TextView tvPriceWeek, @NonNull AppCompatTextView tvStepDesc1,
      @NonNull AppCompatTextView tvStepDesc2, @NonNull AppCompatTextView tvStepDesc3,
      @NonNull AppCompatTextView tvStepTitle1, @NonNull AppCompatTextView tvStepTitle2,
      @NonNull AppCompatTextView tvStepTitle3) {
    this.rootView = rootView;
    this.actPremiumScroll = actPremiumScroll;
    this.cdFreeTrial = cdFreeTrial;
    this.clStep = clStep;
    this.imvBanner = imvBanner;
    this.imvPremiumV2ActExit = imvPremiumV2ActExit;
    this.imvStep = imvStep;
    this.llContainerPrice = llContainerPrice;
    this.rltLoading = rltLoading;
    this.shine = shine;
    this.tv3DayFreeTrial = tv3DayFreeTrial;
    this.tvPremiumV2ActDes2 = tvPremiumV2ActDes2;
    this.tvPremiumV2ActPrivacy = tvPremiumV2ActPrivacy;
    this.tvPremiumV2ActTerms = tvPremiumV2ActTerms;
    this.tvPriceWeek = tvPriceWeek;
    this.tvStepDesc1 = tvStepDesc1;
    this.tvStepDesc2 = tvStepDesc2;
    this.tvStepDesc3 = tvStepDesc3;
    this.tvStepTitle1 = tvStepTitle1;
    this.tvStepTitle2 = tvStepTitle2;
    this.tvStepTitle3 = tvStepTitle3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHowToTrialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root's own layout_ attributes get no parent
    // LayoutParams; suits a view later passed to setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHowToTrialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the call returns the layout root rather than the
    // parent, which bind needs; parent still supplies LayoutParams. Attaching is done by hand
    // afterwards, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_how_to_trial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHowToTrialBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed.
    int id;
    // Each lookup that returns null breaks out of this block; the block's only normal exit is the
    // return, so reaching the code after it always means a required view is absent.
    missingId: {
      id = R.id.actPremiumScroll;
      // findChildViewById searches rootView's descendants for the ID and returns null when none
      // matches. Order matters: if both clStep and shine were absent, the break at clStep fires
      // first and only clStep is reported.
      NestedScrollView actPremiumScroll = ViewBindings.findChildViewById(rootView, id);
      if (actPremiumScroll == null) {
        break missingId;
      }

      id = R.id.cdFreeTrial;
      CardView cdFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (cdFreeTrial == null) {
        break missingId;
      }

      id = R.id.clStep;
      ConstraintLayout clStep = ViewBindings.findChildViewById(rootView, id);
      if (clStep == null) {
        break missingId;
      }

      id = R.id.imvBanner;
      AppCompatImageView imvBanner = ViewBindings.findChildViewById(rootView, id);
      if (imvBanner == null) {
        break missingId;
      }

      id = R.id.imvPremiumV2ActExit;
      AppCompatImageView imvPremiumV2ActExit = ViewBindings.findChildViewById(rootView, id);
      if (imvPremiumV2ActExit == null) {
        break missingId;
      }

      id = R.id.imvStep;
      AppCompatImageView imvStep = ViewBindings.findChildViewById(rootView, id);
      if (imvStep == null) {
        break missingId;
      }

      id = R.id.llContainerPrice;
      LinearLayout llContainerPrice = ViewBindings.findChildViewById(rootView, id);
      if (llContainerPrice == null) {
        break missingId;
      }

      // The resource ID is rlt_loading while the field is rltLoading, so renaming the field alone
      // leaves the lookup unchanged.
      id = R.id.rlt_loading;
      RelativeLayout rltLoading = ViewBindings.findChildViewById(rootView, id);
      if (rltLoading == null) {
        break missingId;
      }

      id = R.id.shine;
      View shine = ViewBindings.findChildViewById(rootView, id);
      if (shine == null) {
        break missingId;
      }

      id = R.id.tv3DayFreeTrial;
      TextView tv3DayFreeTrial = ViewBindings.findChildViewById(rootView, id);
      if (tv3DayFreeTrial == null) {
        break missingId;
      }

      id = R.id.tvPremiumV2ActDes2;
      TextView tvPremiumV2ActDes2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumV2ActDes2 == null) {
        break missingId;
      }

      id = R.id.tvPremiumV2ActPrivacy;
      TextView tvPremiumV2ActPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumV2ActPrivacy == null) {
        break missingId;
      }

      id = R.id.tvPremiumV2ActTerms;
      TextView tvPremiumV2ActTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvPremiumV2ActTerms == null) {
        break missingId;
      }

      id = R.id.tvPriceWeek;
      TextView tvPriceWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceWeek == null) {
        break missingId;
      }

      id = R.id.tvStepDesc1;
      AppCompatTextView tvStepDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStepDesc1 == null) {
        break missingId;
      }

      id = R.id.tvStepDesc2;
      AppCompatTextView tvStepDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStepDesc2 == null) {
        break missingId;
      }

      id = R.id.tvStepDesc3;
      AppCompatTextView tvStepDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStepDesc3 == null) {
        break missingId;
      }

      id = R.id.tvStepTitle1;
      AppCompatTextView tvStepTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTitle1 == null) {
        break missingId;
      }

      id = R.id.tvStepTitle2;
      AppCompatTextView tvStepTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTitle2 == null) {
        break missingId;
      }

      id = R.id.tvStepTitle3;
      AppCompatTextView tvStepTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTitle3 == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed; a root of another class would fail here with
      // ClassCastException instead of the missing-view message.
      return new ActivityHowToTrialBinding((ConstraintLayout) rootView, actPremiumScroll,
          cdFreeTrial, clStep, imvBanner, imvPremiumV2ActExit, imvStep, llContainerPrice,
          rltLoading, shine, tv3DayFreeTrial, tvPremiumV2ActDes2, tvPremiumV2ActPrivacy,
          tvPremiumV2ActTerms, tvPriceWeek, tvStepDesc1, tvStepDesc2, tvStepDesc3, tvStepTitle1,
          tvStepTitle2, tvStepTitle3);
    }
    // getResourceName turns the failed numeric ID back into its package:type/entry name, so the
    // message shows a readable ID.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers get no compile-time prompt to handle a layout
    // that lacks a view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
