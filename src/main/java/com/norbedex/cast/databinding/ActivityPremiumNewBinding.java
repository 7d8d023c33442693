/*
 * Holds typed references to the views of the activity_premium_new layout and offers static ways to
 * create them. The inflate overloads inflate that layout resource through
 * ViewDataBinding.inflateInternal, while bind wraps a view tree that was already inflated from it.
 * Both paths end in the concrete subclass ActivityPremiumNewBindingImpl, whose constructor finds
 * each view and passes it to the constructor here, which stores it in a final field. Overloads
 * without a component argument fall back to DataBindingUtil.getDefaultComponent, so a component
 * set as the default applies to every caller of the short forms.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbedex.cast.R;

public abstract class ActivityPremiumNewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clFeatures;

  @NonNull
  public final ConstraintLayout clPremiumOptions;

  @NonNull
  public final ConstraintLayout clWeekly;

  @NonNull
  public final ConstraintLayout clYearly;

  @NonNull
  public final CardView cvContinue;

  /**
   * Guideline fields only serve as anchors for positioning other views inside a ConstraintLayout
   * and draw nothing themselves.
   */
  @NonNull
  public final Guideline guidelineTop272;

  @NonNull
  public final Guideline guidelineYearlyBestOffer80;

  @NonNull
  public final AppCompatImageView imvPremiumV2ActExit;

  @NonNull
  public final AppCompatImageView ivBackground;

  @NonNull
  public final AppCompatImageView ivFeatureAdsFree;

  @NonNull
  public final AppCompatImageView ivFeatureMirroring;

  @NonNull
  public final AppCompatImageView ivFeatureRemote;

  @NonNull
  public final AppCompatImageView ivFeatureTouchpad;

  @NonNull
  public final LinearLayoutCompat llFreeTrial;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View shine;

  @NonNull
  public final SwitchCompat switchFreeTrial;

  @NonNull
  public final AppCompatTextView tvCancelAnytime;

  @NonNull
  public final AppCompatTextView tvContinue;

  @NonNull
  public final AppCompatTextView tvFeatureAdsFree;

  @NonNull
  public final AppCompatTextView tvFeatureMirroring;

  @NonNull
  public final AppCompatTextView tvFeatureRemote;

  @NonNull
  public final AppCompatTextView tvFeatureTouchpad;

  @NonNull
  public final AppCompatTextView tvFreeTrialLabel;

  @NonNull
  public final AppCompatTextView tvWeeklyFreeTrial;

  @NonNull
  public final AppCompatTextView tvWeeklyLabel;

  @NonNull
  public final AppCompatTextView tvWeeklyPrice;

  @NonNull
  public final AppCompatTextView tvWeeklySub;

  @NonNull
  public final AppCompatTextView tvYearlyBestOffer;

  @NonNull
  public final AppCompatTextView tvYearlyLabel;

  @NonNull
  public final AppCompatTextView tvYearlyPerWeek;

  @NonNull
  public final AppCompatTextView tvYearlyPerYear;

  @NonNull
  public final AppCompatTextView tvYearlyPrice;

  /**
   * Views arrive in alphabetical field order, not in the order they appear in the layout, and a
   * subclass must pass them in exactly this order. _localFieldCount tells the base class how many
   * observable fields it will track; ActivityPremiumNewBindingImpl passes 0.
   */
  public ActivityPremiumNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clFeatures, ConstraintLayout clPremiumOptions, ConstraintLayout clWeekly,
      ConstraintLayout clYearly, CardView cvContinue, Guideline guidelineTop272,
      Guideline guidelineYearlyBestOffer80, AppCompatImageView imvPremiumV2ActExit,
      AppCompatImageView ivBackground, AppCompatImageView ivFeatureAdsFree,
      AppCompatImageView ivFeatureMirroring, AppCompatImageView ivFeatureRemote,
      AppCompatImageView ivFeatureTouchpad, LinearLayoutCompat llFreeTrial, View shine,
      SwitchCompat switchFreeTrial, AppCompatTextView tvCancelAnytime, AppCompatTextView tvContinue,
      AppCompatTextView tvFeatureAdsFree, AppCompatTextView tvFeatureMirroring,
      AppCompatTextView tvFeatureRemote, AppCompatTextView tvFeatureTouchpad,
      AppCompatTextView tvFreeTrialLabel, AppCompatTextView tvWeeklyFreeTrial,
      AppCompatTextView tvWeeklyLabel, AppCompatTextView tvWeeklyPrice,
      AppCompatTextView tvWeeklySub, AppCompatTextView tvYearlyBestOffer,
      AppCompatTextView tvYearlyLabel, AppCompatTextView tvYearlyPerWeek,
      AppCompatTextView tvYearlyPerYear, AppCompatTextView tvYearlyPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clFeatures = clFeatures;
    this.clPremiumOptions = clPremiumOptions;
    this.clWeekly = clWeekly;
    this.clYearly = clYearly;
    this.cvContinue = cvContinue;
    this.guidelineTop272 = guidelineTop272;
    this.guidelineYearlyBestOffer80 = guidelineYearlyBestOffer80;
    this.imvPremiumV2ActExit = imvPremiumV2ActExit;
    this.ivBackground = ivBackground;
    this.ivFeatureAdsFree = ivFeatureAdsFree;
    this.ivFeatureMirroring = ivFeatureMirroring;
    this.ivFeatureRemote = ivFeatureRemote;
    this.ivFeatureTouchpad = ivFeatureTouchpad;
    this.llFreeTrial = llFreeTrial;
    this.shine = shine;
    this.switchFreeTrial = switchFreeTrial;
    this.tvCancelAnytime = tvCancelAnytime;
    this.tvContinue = tvContinue;
    this.tvFeatureAdsFree = tvFeatureAdsFree;
    this.tvFeatureMirroring = tvFeatureMirroring;
    this.tvFeatureRemote = tvFeatureRemote;
    this.tvFeatureTouchpad = tvFeatureTouchpad;
    this.tvFreeTrialLabel = tvFreeTrialLabel;
    this.tvWeeklyFreeTrial = tvWeeklyFreeTrial;
    this.tvWeeklyLabel = tvWeeklyLabel;
    this.tvWeeklyPrice = tvWeeklyPrice;
    this.tvWeeklySub = tvWeeklySub;
    this.tvYearlyBestOffer = tvYearlyBestOffer;
    this.tvYearlyLabel = tvYearlyLabel;
    this.tvYearlyPerWeek = tvYearlyPerWeek;
    this.tvYearlyPerYear = tvYearlyPerYear;
    this.tvYearlyPrice = tvYearlyPrice;
  }

  /**
   * With attachToRoot true the new tree is added to root; with false, root only supplies layout
   * params for the top view.
   */
  @NonNull
  public static ActivityPremiumNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing R.layout.activity_premium_new is what ties this binding class to its XML, and
   * inflateInternal returns the binding it creates for that layout.
   */
  @Deprecated
  @NonNull
  public static ActivityPremiumNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPremiumNewBinding>inflateInternal(inflater, R.layout.activity_premium_new, root, attachToRoot, component);
  }

  /**
   * Passes null as the parent and false for attaching, so the caller must add the returned root
   * view to the screen itself.
   */
  @NonNull
  public static ActivityPremiumNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPremiumNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPremiumNewBinding>inflateInternal(inflater, R.layout.activity_premium_new, null, false, component);
  }

  /**
   * Wraps an already inflated tree instead of inflating a new one. The view should be the root of
   * a tree inflated from activity_premium_new, because the lookup is keyed by that layout id.
   */
  public static ActivityPremiumNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPremiumNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding.
    return (ActivityPremiumNewBinding)bind(component, view, R.layout.activity_premium_new);
  }
}
