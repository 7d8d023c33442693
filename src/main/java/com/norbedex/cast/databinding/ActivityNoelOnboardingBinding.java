/*
 * Exposes the views of the activity_noel_onboarding layout as typed public fields, backed by the
 * data binding runtime in ViewDataBinding. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and each bind overload ends in
 * ViewDataBinding.bind. When the caller passes no component, these overloads use DataBindingUtil's
 * default component. The constructor is the only place the view fields are set, so a concrete
 * subclass such as ActivityNoelOnboardingBindingImpl must locate every view before calling it.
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbedex.cast.R;

/**
 * Abstract, so callers obtain instances only through inflate or bind, which return the concrete
 * subclass the data binding runtime supplies for this layout.
 */
public abstract class ActivityNoelOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView actPremiumScroll;

  @NonNull
  public final CardView cdFreeTrial;

  @NonNull
  public final AppCompatImageView imgBackground;

  @NonNull
  public final AppCompatImageView imvPremiumV2ActExit;

  @NonNull
  public final LinearLayout llContainerPrice;

  @NonNull
  public final RelativeLayout rltLoading;

  @NonNull
  public final View shine;

  @NonNull
  public final AppCompatTextView tvCancelAnytime;

  @NonNull
  public final TextView tvPremiumV2ActDes2;

  @NonNull
  public final TextView tvPremiumV2ActPrivacy;

  @NonNull
  public final TextView tvPremiumV2ActTerms;

  @NonNull
  public final AppCompatTextView tvPriceAfterTrial;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Several parameters share a type: three TextViews, three AppCompatTextViews and two
   * AppCompatImageViews. Swapping two of them still compiles but wires the wrong view to a field,
   * so callers must keep this exact order.
   */
  public ActivityNoelOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView actPremiumScroll, CardView cdFreeTrial, AppCompatImageView imgBackground,
      AppCompatImageView imvPremiumV2ActExit, LinearLayout llContainerPrice,
      RelativeLayout rltLoading, View shine, AppCompatTextView tvCancelAnytime,
      TextView tvPremiumV2ActDes2, TextView tvPremiumV2ActPrivacy, TextView tvPremiumV2ActTerms,
      AppCompatTextView tvPriceAfterTrial, AppCompatTextView tvTitle) {
    // _localFieldCount tells the base class how many observable fields to track;
    // ActivityNoelOnboardingBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.actPremiumScroll = actPremiumScroll;
    this.cdFreeTrial = cdFreeTrial;
    this.imgBackground = imgBackground;
    this.imvPremiumV2ActExit = imvPremiumV2ActExit;
    this.llContainerPrice = llContainerPrice;
    this.rltLoading = rltLoading;
    this.shine = shine;
    this.tvCancelAnytime = tvCancelAnytime;
    this.tvPremiumV2ActDes2 = tvPremiumV2ActDes2;
    this.tvPremiumV2ActPrivacy = tvPremiumV2ActPrivacy;
    this.tvPremiumV2ActTerms = tvPremiumV2ActTerms;
    this.tvPriceAfterTrial = tvPriceAfterTrial;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityNoelOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached through the (inflater, component)
    // overload and gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityNoelOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only adds the default component; parent and attachToParent pass through unchanged.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNoelOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_noel_onboarding into parent, attaching only if
    // asked, and binds the result; the explicit type argument types the return value.
    return ViewDataBinding.<ActivityNoelOnboardingBinding>inflateInternal(inflater, R.layout.activity_noel_onboarding, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityNoelOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityNoelOnboardingBinding>inflateInternal(inflater, R.layout.activity_noel_onboarding, null, false, component);
  }

  public static ActivityNoelOnboardingBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_noel_onboarding instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNoelOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding chosen by layout id, hence the cast to this type.
    return (ActivityNoelOnboardingBinding)bind(component, view, R.layout.activity_noel_onboarding);
  }
}
