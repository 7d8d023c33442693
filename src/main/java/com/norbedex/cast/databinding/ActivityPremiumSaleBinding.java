/*
 * Exposes thirty views of the activity_premium_sale layout as typed public fields, with static
 * factories that either inflate that layout or wrap a root view that is already inflated. Each
 * factory forwards to ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.activity_premium_sale. The library then builds ActivityPremiumSaleBindingImpl, whose
 * constructor finds the views and passes them up to this class's constructor. Factories without a
 * component argument fill it in from DataBindingUtil.getDefaultComponent().
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbedex.cast.R;

/**
 * Abstract so that callers hold this type, while the concrete subclass does the view lookup and
 * the rebind bookkeeping.
 */
public abstract class ActivityPremiumSaleBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once in the constructor. The non-null marks hold only if
   * each id is present in the inflated layout, because the subclass passes on whatever its lookup
   * returned.
   */
  @NonNull
  public final ConstraintLayout actPremiumCtVideo;

  @NonNull
  public final ImageView actPremiumImvDefault1;

  @NonNull
  public final ImageView actPremiumImvDefault2;

  @NonNull
  public final NestedScrollView actPremiumSaleScroll;

  @NonNull
  public final TextView actPremiumSaleTvTimer;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout ctPremiumV2ActMonth;

  @NonNull
  public final ConstraintLayout ctPremiumV2ActOnetime;

  @NonNull
  public final RelativeLayout ctPremiumV2ActWeek;

  @NonNull
  public final ImageView imvPremiumV2ActExit;

  @NonNull
  public final ImageView imvSale;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout llPremiumUpgrade;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final RelativeLayout rltLoading;

  @NonNull
  public final View shine;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvDesFrame2;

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
  public final TextView tvPriceMonth;

  @NonNull
  public final TextView tvPriceMonthSale;

  @NonNull
  public final TextView tvTitleLifetime;

  @NonNull
  public final TextView tvTitleMonthly;

  @NonNull
  public final VideoView videoView1;

  @NonNull
  public final VideoView videoView2;

  /**
   * Parameters follow the field order, and the subclass must pass its views in exactly this order.
   * Two same-typed views swapped, such as tvPriceMonth and tvPriceMonthSale, would still compile
   * but would point each field at the other view. _localFieldCount tells ViewDataBinding how many
   * observable fields to track.
   */
  public ActivityPremiumSaleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actPremiumCtVideo, ImageView actPremiumImvDefault1,
      ImageView actPremiumImvDefault2, NestedScrollView actPremiumSaleScroll,
      TextView actPremiumSaleTvTimer, CardView cardView, LinearLayout ctPremiumV2ActMonth,
      ConstraintLayout ctPremiumV2ActOnetime, RelativeLayout ctPremiumV2ActWeek,
      ImageView imvPremiumV2ActExit, ImageView imvSale, LinearLayout ll1,
      LinearLayout llPremiumUpgrade, LinearLayout llPrice, RelativeLayout rltLoading, View shine,
      TextView tvDes, TextView tvDesFrame2, TextView tvPremiumV2ActDes2,
      TextView tvPremiumV2ActPrivacy, TextView tvPremiumV2ActTerms, TextView tvPremiumV2ActYearDes,
      TextView tvPriceLifetime, TextView tvPriceLifetimeSale, TextView tvPriceMonth,
      TextView tvPriceMonthSale, TextView tvTitleLifetime, TextView tvTitleMonthly,
      VideoView videoView1, VideoView videoView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actPremiumCtVideo = actPremiumCtVideo;
    this.actPremiumImvDefault1 = actPremiumImvDefault1;
    this.actPremiumImvDefault2 = actPremiumImvDefault2;
    this.actPremiumSaleScroll = actPremiumSaleScroll;
    this.actPremiumSaleTvTimer = actPremiumSaleTvTimer;
    this.cardView = cardView;
    this.ctPremiumV2ActMonth = ctPremiumV2ActMonth;
    this.ctPremiumV2ActOnetime = ctPremiumV2ActOnetime;
    this.ctPremiumV2ActWeek = ctPremiumV2ActWeek;
    this.imvPremiumV2ActExit = imvPremiumV2ActExit;
    this.imvSale = imvSale;
    this.ll1 = ll1;
    this.llPremiumUpgrade = llPremiumUpgrade;
    this.llPrice = llPrice;
    this.rltLoading = rltLoading;
    this.shine = shine;
    this.tvDes = tvDes;
    this.tvDesFrame2 = tvDesFrame2;
    this.tvPremiumV2ActDes2 = tvPremiumV2ActDes2;
    this.tvPremiumV2ActPrivacy = tvPremiumV2ActPrivacy;
    this.tvPremiumV2ActTerms = tvPremiumV2ActTerms;
    this.tvPremiumV2ActYearDes = tvPremiumV2ActYearDes;
    this.tvPriceLifetime = tvPriceLifetime;
    this.tvPriceLifetimeSale = tvPriceLifetimeSale;
    this.tvPriceMonth = tvPriceMonth;
    this.tvPriceMonthSale = tvPriceMonthSale;
    this.tvTitleLifetime = tvTitleLifetime;
    this.tvTitleMonthly = tvTitleMonthly;
    this.videoView1 = videoView1;
    this.videoView2 = videoView2;
  }

  /**
   * With attachToRoot false, root only supplies layout params for the inflated root view; with
   * true, the inflated view is also added to root.
   */
  @NonNull
  public static ActivityPremiumSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPremiumSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument lets the generic result of inflateInternal come back as this
    // class without a cast at the call site.
    return ViewDataBinding.<ActivityPremiumSaleBinding>inflateInternal(inflater, R.layout.activity_premium_sale, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the root view gets no parent layout params. The
   * caller must place binding.getRoot() itself, for example through setContentView.
   */
  @NonNull
  public static ActivityPremiumSaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ActivityPremiumSaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false is what the single-argument path depends on.
    return ViewDataBinding.<ActivityPremiumSaleBinding>inflateInternal(inflater, R.layout.activity_premium_sale, null, false, component);
  }

  /**
   * Suited to a root view inflated elsewhere, for example by setContentView, using the default
   * component.
   */
  public static ActivityPremiumSaleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityPremiumSaleBinding bind(@NonNull View view, @Nullable Object component) {
    // The library result is cast to this type, so the view must be the root of an
    // activity_premium_sale inflation.
    return (ActivityPremiumSaleBinding)bind(component, view, R.layout.activity_premium_sale);
  }
}
