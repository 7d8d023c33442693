/*
 * Declares the 15 view references of the premium gift layout, each public, final and non-null,
 * plus static factories that inflate R.layout.activity_premium_gift or return a binding for an
 * existing view. Overloads that take no component use DataBindingUtil's default component and
 * delegate to the deprecated overloads, which call ViewDataBinding.inflateInternal or bind.
 * ActivityPremiumGiftBindingImpl extends this class and fills the fields through the constructor.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbedex.cast.R;

public abstract class ActivityPremiumGiftBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.airbnb.lottie.LottieAnimationView actPremiumSaleLatScroll;

  @NonNull
  public final androidx.core.widget.NestedScrollView actPremiumSaleScroll;

  @NonNull
  public final android.widget.RelativeLayout ctPremiumV2ActWeek;

  @NonNull
  public final androidx.cardview.widget.CardView cvWeekly;

  @NonNull
  public final android.widget.ImageView imvPremiumV2ActExit;

  @NonNull
  public final android.widget.LinearLayout ll1;

  @NonNull
  public final android.widget.LinearLayout llWeekly;

  @NonNull
  public final android.view.View shine;

  @NonNull
  public final android.widget.TextView tvPremiumV2ActDes2;

  @NonNull
  public final android.widget.TextView tvPremiumV2ActPrivacy;

  @NonNull
  public final android.widget.TextView tvPremiumV2ActTerms;

  @NonNull
  public final android.widget.TextView tvPremiumV2ActYearDes;

  @NonNull
  public final android.widget.TextView tvPriceWeek;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.view.View viewLine;

  /**
   * Views must come in exactly this parameter order. Six are TextViews and two are plain Views, so
   * a swap compiles yet binds the wrong views. For example, ActivityPremiumGiftBindingImpl passes
   * bindings[15], the actPremiumSaleLatScroll view, first, and bindings[4], the viewLine view,
   * last.
   */
  public ActivityPremiumGiftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.airbnb.lottie.LottieAnimationView actPremiumSaleLatScroll,
      androidx.core.widget.NestedScrollView actPremiumSaleScroll,
      android.widget.RelativeLayout ctPremiumV2ActWeek,
      androidx.cardview.widget.CardView cvWeekly,
      android.widget.ImageView imvPremiumV2ActExit,
      android.widget.LinearLayout ll1, android.widget.LinearLayout llWeekly,
      android.view.View shine, android.widget.TextView tvPremiumV2ActDes2,
      android.widget.TextView tvPremiumV2ActPrivacy, android.widget.TextView tvPremiumV2ActTerms,
      android.widget.TextView tvPremiumV2ActYearDes, android.widget.TextView tvPriceWeek,
      android.widget.TextView tvTitle, android.view.View viewLine) {
    // _localFieldCount is the parent's count of observed fields, and
    // ActivityPremiumGiftBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.actPremiumSaleLatScroll = actPremiumSaleLatScroll;
    this.actPremiumSaleScroll = actPremiumSaleScroll;
    this.ctPremiumV2ActWeek = ctPremiumV2ActWeek;
    this.cvWeekly = cvWeekly;
    this.imvPremiumV2ActExit = imvPremiumV2ActExit;
    this.ll1 = ll1;
    this.llWeekly = llWeekly;
    this.shine = shine;
    this.tvPremiumV2ActDes2 = tvPremiumV2ActDes2;
    this.tvPremiumV2ActPrivacy = tvPremiumV2ActPrivacy;
    this.tvPremiumV2ActTerms = tvPremiumV2ActTerms;
    this.tvPremiumV2ActYearDes = tvPremiumV2ActYearDes;
    this.tvPriceWeek = tvPriceWeek;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @NonNull
  public static ActivityPremiumGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component, and the view is attached to root only if attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityPremiumGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the gift layout with the given parent and attach choice, and returns the binding
    // created for its root.
    return androidx.databinding.ViewDataBinding.<ActivityPremiumGiftBinding>inflateInternal(inflater, R.layout.activity_premium_gift, root, attachToRoot, component);
  }
  @NonNull
  public static ActivityPremiumGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the overload below.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityPremiumGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Because null and false are passed, the view tree has no parent, so no parent's layout params
    // apply.
    return androidx.databinding.ViewDataBinding.<ActivityPremiumGiftBinding>inflateInternal(inflater, R.layout.activity_premium_gift, null, false, component);
  }
  public static ActivityPremiumGiftBinding bind(@NonNull View view) {
    // Returns a binding for a view inflated from this layout, using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityPremiumGiftBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the returned binding is of another class.
    return (ActivityPremiumGiftBinding)bind(component, view, R.layout.activity_premium_gift);
  }
}
