/*
 * Holds typed references to the views of the activity_premium_onboarding layout, each filled once
 * by the constructor. The inflate overloads inflate that layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a tree already inflated from it.
 * The short overloads fill in DataBindingUtil.getDefaultComponent. Each path produces
 * ActivityPremiumOnboardingBindingImpl, which passes the views in this constructor's parameter
 * order.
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

public abstract class ActivityPremiumOnboardingBinding extends ViewDataBinding {
  /**
   * The fields mix AppCompat and plain framework widget types, for example TextView beside
   * AppCompatTextView. Each type must match the view's class in the layout, since the subclass
   * casts every view to it.
   */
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

  /**
   * The field is named rltLoading, but the view's resource id in the layout is rlt_loading.
   */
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
   * Views are passed in alphabetical field order, and _localFieldCount is the number of observable
   * fields the base class will track.
   */
  public ActivityPremiumOnboardingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NestedScrollView actPremiumScroll, CardView cdFreeTrial,
      AppCompatImageView imgBackground, AppCompatImageView imvPremiumV2ActExit,
      LinearLayout llContainerPrice, RelativeLayout rltLoading, View shine,
      AppCompatTextView tvCancelAnytime, TextView tvPremiumV2ActDes2, TextView tvPremiumV2ActPrivacy,
      TextView tvPremiumV2ActTerms, AppCompatTextView tvPriceAfterTrial,
      AppCompatTextView tvTitle) {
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

  /**
   * With attachToRoot true the tree is added to root; with false, root only supplies layout params
   * for the top view.
   */
  @NonNull
  public static ActivityPremiumOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPremiumOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPremiumOnboardingBinding>inflateInternal(inflater, R.layout.activity_premium_onboarding, root, attachToRoot, component);
  }

  /**
   * Uses no parent and does not attach, so the caller must add the returned root view itself.
   */
  @NonNull
  public static ActivityPremiumOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPremiumOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPremiumOnboardingBinding>inflateInternal(inflater, R.layout.activity_premium_onboarding, null, false, component);
  }

  /**
   * Binds a tree already inflated from activity_premium_onboarding, looked up by that layout id,
   * instead of inflating a new one.
   */
  public static ActivityPremiumOnboardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPremiumOnboardingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the general ViewDataBinding returned by the base bind.
    return (ActivityPremiumOnboardingBinding)bind(component, view, R.layout.activity_premium_onboarding);
  }
}
