/*
 * Declares a typed handle on the activity_black_friday_sale layout. It holds seventeen final view
 * fields and static entry points that either inflate that layout or wrap views already inflated
 * from it. Both paths end in the data binding library, which creates the matching implementation
 * and passes the views it finds to the constructor below. The fields are set once there and never
 * change, so a binding always refers to the views of a single inflation.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbedex.cast.R;

/**
 * Typed view fields for activity_black_friday_sale, the same set as activity_premium_discount.
 */
public abstract class ActivityBlackFridaySaleBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Holds the view found under the actPremiumCtVideo id. Like every field below, it is typed to
   * match that view in the layout, and the implementation casts to this type, so a changed view
   * type in the layout fails at construction.
   */
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout actPremiumCtVideo;

  @NonNull
  public final android.widget.ImageView actPremiumImvDefault1;

  @NonNull
  public final androidx.core.widget.NestedScrollView actPremiumScroll;

  @NonNull
  public final androidx.cardview.widget.CardView cdFreeTrial;

  @NonNull
  public final com.skydoves.expandablelayout.ExpandableLayout expandable;

  @NonNull
  public final android.widget.ImageView imvPremiumV2ActExit;

  @NonNull
  public final android.widget.LinearLayout llContainerPrice;

  @NonNull
  public final android.widget.LinearLayout llFunction;

  @NonNull
  public final android.widget.RelativeLayout rltLoading;

  /**
   * shine is typed as a plain View, so only View methods can be used on it without a cast.
   */
  @NonNull
  public final android.view.View shine;

  @NonNull
  public final android.widget.TextView tvHighQualityMediaCast;

  @NonNull
  public final android.widget.TextView tvPremiumV2ActDes2;

  @NonNull
  public final android.widget.TextView tvPremiumV2ActPrivacy;

  @NonNull
  public final android.widget.TextView tvPremiumV2ActTerms;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.TextView tvUnlimitedScreenMirroring;

  /**
   * Stores each view handed over by the implementation in parameter order. _localFieldCount goes
   * to ViewDataBinding and sizes its table of observed fields; the implementation here passes 0.
   */
  public ActivityBlackFridaySaleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout actPremiumCtVideo,
      android.widget.ImageView actPremiumImvDefault1,
      androidx.core.widget.NestedScrollView actPremiumScroll,
      androidx.cardview.widget.CardView cdFreeTrial,
      com.skydoves.expandablelayout.ExpandableLayout expandable,
      android.widget.ImageView imvPremiumV2ActExit,
      android.widget.LinearLayout llContainerPrice,
      android.widget.LinearLayout llFunction,
      android.widget.RelativeLayout rltLoading,
      android.view.View shine,
      android.widget.TextView tvHighQualityMediaCast,
      android.widget.TextView tvPremiumV2ActDes2,
      android.widget.TextView tvPremiumV2ActPrivacy,
      android.widget.TextView tvPremiumV2ActTerms,
      android.widget.TextView tvPrice,
      android.widget.TextView tvTitle,
      android.widget.TextView tvUnlimitedScreenMirroring) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actPremiumCtVideo = actPremiumCtVideo;
    this.actPremiumImvDefault1 = actPremiumImvDefault1;
    this.actPremiumScroll = actPremiumScroll;
    this.cdFreeTrial = cdFreeTrial;
    this.expandable = expandable;
    this.imvPremiumV2ActExit = imvPremiumV2ActExit;
    this.llContainerPrice = llContainerPrice;
    this.llFunction = llFunction;
    this.rltLoading = rltLoading;
    this.shine = shine;
    this.tvHighQualityMediaCast = tvHighQualityMediaCast;
    this.tvPremiumV2ActDes2 = tvPremiumV2ActDes2;
    this.tvPremiumV2ActPrivacy = tvPremiumV2ActPrivacy;
    this.tvPremiumV2ActTerms = tvPremiumV2ActTerms;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.tvUnlimitedScreenMirroring = tvUnlimitedScreenMirroring;
  }

  /**
   * Inflates with DataBindingUtil's default component, which stays null unless the app sets one.
   * When attachToRoot is true the new views are added to root; otherwise root only supplies layout
   * parameters.
   */
  @NonNull
  public static ActivityBlackFridaySaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Forwards the caller's component and this layout's resource id to inflateInternal, which
   * returns a binding already typed as this class.
   */
  @Deprecated
  @NonNull
  public static ActivityBlackFridaySaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<ActivityBlackFridaySaleBinding>inflateInternal(inflater, R.layout.activity_black_friday_sale, root, attachToRoot, component);
  }
  /**
   * Inflates with no parent, so the root view has no layout parameters until it is added to a
   * parent.
   */
  @NonNull
  public static ActivityBlackFridaySaleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityBlackFridaySaleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<ActivityBlackFridaySaleBinding>inflateInternal(inflater, R.layout.activity_black_friday_sale, null, false, component);
  }
  /**
   * Expects a view inflated from activity_black_friday_sale.
   */
  public static ActivityBlackFridaySaleBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Looks the binding up through ViewDataBinding.bind with this layout's id and casts the result
   * to this type.
   */
  @Deprecated
  public static ActivityBlackFridaySaleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityBlackFridaySaleBinding)bind(component, view, R.layout.activity_black_friday_sale);
  }
}
