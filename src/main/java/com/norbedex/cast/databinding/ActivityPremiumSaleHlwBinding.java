/*
 * Exposes nineteen views of the activity_premium_sale_hlw layout, including a LottieAnimationView,
 * as typed public fields, with static factories that inflate that layout or wrap an existing root.
 * Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_premium_sale_hlw. The library then creates ActivityPremiumSaleHlwBindingImpl,
 * which finds the views by id and passes them to this constructor in parameter order. Overloads
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.norbedex.cast.R;

/**
 * Callers hold this abstract type; the concrete subclass supplies the looked-up views and tracks
 * pending rebinds.
 */
public abstract class ActivityPremiumSaleHlwBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor. The non-null marks hold only when
   * each id exists in the inflated layout, since the subclass forwards its lookup results
   * unchecked.
   */
  @NonNull
  public final LottieAnimationView actPremiumSaleLatScroll;

  @NonNull
  public final NestedScrollView actPremiumSaleScroll;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout ctContainerPackagee;

  @NonNull
  public final ConstraintLayout ctPremiumV2ActOnetime;

  @NonNull
  public final RelativeLayout ctPremiumV2ActWeek;

  @NonNull
  public final ImageView imvPremiumV2ActExit;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final RelativeLayout rltLoading;

  @NonNull
  public final View shine;

  @NonNull
  public final TextView tvPremiumV2ActDes2;

  @NonNull
  public final TextView tvPremiumV2ActPrivacy;

  @NonNull
  public final TextView tvPremiumV2ActTerms;

  @NonNull
  public final TextView tvPremiumV2ActYearDes;

  @NonNull
  public final TextView tvPriceLifetime;

  @NonNull
  public final TextView tvPriceLifetimeSale;

  @NonNull
  public final TextView tvTitleLifetime;

  @NonNull
  public final View viewLine;

  /**
   * The subclass must pass views in this exact parameter order. Swapping two same-typed arguments,
   * such as tvPriceLifetime and tvPriceLifetimeSale or shine and viewLine, compiles but binds each
   * field to the other view. _localFieldCount sets how many observable fields ViewDataBinding
   * tracks.
   */
  public ActivityPremiumSaleHlwBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView actPremiumSaleLatScroll,
      NestedScrollView actPremiumSaleScroll, CardView cardView,
      ConstraintLayout ctContainerPackagee, ConstraintLayout ctPremiumV2ActOnetime,
      RelativeLayout ctPremiumV2ActWeek, ImageView imvPremiumV2ActExit, LinearLayout ll1,
      LinearLayout llPrice, RelativeLayout rltLoading, View shine, TextView tvPremiumV2ActDes2,
      TextView tvPremiumV2ActPrivacy, TextView tvPremiumV2ActTerms, TextView tvPremiumV2ActYearDes,
      TextView tvPriceLifetime, TextView tvPriceLifetimeSale, TextView tvTitleLifetime,
      View viewLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actPremiumSaleLatScroll = actPremiumSaleLatScroll;
    this.actPremiumSaleScroll = actPremiumSaleScroll;
    this.cardView = cardView;
    this.ctContainerPackagee = ctContainerPackagee;
    this.ctPremiumV2ActOnetime = ctPremiumV2ActOnetime;
    this.ctPremiumV2ActWeek = ctPremiumV2ActWeek;
    this.imvPremiumV2ActExit = imvPremiumV2ActExit;
    this.ll1 = ll1;
    this.llPrice = llPrice;
    this.rltLoading = rltLoading;
    this.shine = shine;
    this.tvPremiumV2ActDes2 = tvPremiumV2ActDes2;
    this.tvPremiumV2ActPrivacy = tvPremiumV2ActPrivacy;
    this.tvPremiumV2ActTerms = tvPremiumV2ActTerms;
    this.tvPremiumV2ActYearDes = tvPremiumV2ActYearDes;
    this.tvPriceLifetime = tvPriceLifetime;
    this.tvPriceLifetimeSale = tvPriceLifetimeSale;
    this.tvTitleLifetime = tvTitleLifetime;
    this.viewLine = viewLine;
  }

  /**
   * With attachToRoot false, root supplies only layout params for the inflated root; with true,
   * the inflated view is also added to root.
   */
  @NonNull
  public static ActivityPremiumSaleHlwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPremiumSaleHlwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument on inflateInternal returns this class directly, so no cast is needed here.
    return ViewDataBinding.<ActivityPremiumSaleHlwBinding>inflateInternal(inflater, R.layout.activity_premium_sale_hlw, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no parent layout params and the
   * caller must place binding.getRoot() itself.
   */
  @NonNull
  public static ActivityPremiumSaleHlwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPremiumSaleHlwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The null parent and false attachToRoot are what the single-argument overload depends on.
    return ViewDataBinding.<ActivityPremiumSaleHlwBinding>inflateInternal(inflater, R.layout.activity_premium_sale_hlw, null, false, component);
  }

  /**
   * For a root inflated elsewhere, for example by setContentView, using the default component.
   */
  public static ActivityPremiumSaleHlwBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityPremiumSaleHlwBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires the view to be the root of an activity_premium_sale_hlw inflation.
    return (ActivityPremiumSaleHlwBinding)bind(component, view, R.layout.activity_premium_sale_hlw);
  }
}
