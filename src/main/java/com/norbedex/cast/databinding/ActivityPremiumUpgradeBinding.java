/*
 * Gives typed, non-null references to the views of the activity_premium_upgrade layout. A concrete
 * subclass sets the fields once through the constructor. The static inflate and bind overloads
 * create or attach the binding for R.layout.activity_premium_upgrade, and the forms without a
 * component pass DataBindingUtil.getDefaultComponent(). No field holds the top view, so callers
 * reach it through getRoot().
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbedex.cast.R;

/**
 * Abstract so the factories can return a concrete subclass while callers keep this type.
 */
public abstract class ActivityPremiumUpgradeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView actPremiumImv;

  @NonNull
  public final NestedScrollView actPremiumScroll;

  @NonNull
  public final LinearLayout actPremiumUpgradeLLContent;

  @NonNull
  public final TextView actPremiumUpgradeTvYear;

  @NonNull
  public final CardView ctPremiumStartPay;

  @NonNull
  public final ImageView imvPremiumV2ActExit;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout llPremiumUpgrade;

  /**
   * Filled from the view whose id is rlt_loading, so the field name and the XML id are spelled
   * differently.
   */
  @NonNull
  public final RelativeLayout rltLoading;

  /**
   * Typed only as View, so anything beyond base View methods needs a cast.
   */
  @NonNull
  public final View shine;

  @NonNull
  public final TextView tvPremiumUpgradeDes;

  @NonNull
  public final TextView tvPremiumV2ActDes2;

  @NonNull
  public final TextView tvPremiumV2ActPrivacy;

  @NonNull
  public final TextView tvPremiumV2ActTerms;

  @NonNull
  public final TextView tvPriceLifetime;

  @NonNull
  public final TextView tvPriceLifetimeSale;

  @NonNull
  public final TextView tvPriceWeek;

  /**
   * Stores each view in the field of the same name. Subclasses pass the views by position, so the
   * order of this parameter list is part of the contract.
   */
  public ActivityPremiumUpgradeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView actPremiumImv, NestedScrollView actPremiumScroll,
      LinearLayout actPremiumUpgradeLLContent, TextView actPremiumUpgradeTvYear,
      CardView ctPremiumStartPay, ImageView imvPremiumV2ActExit, LinearLayout ll1,
      LinearLayout llPremiumUpgrade, RelativeLayout rltLoading, View shine,
      TextView tvPremiumUpgradeDes, TextView tvPremiumV2ActDes2, TextView tvPremiumV2ActPrivacy,
      TextView tvPremiumV2ActTerms, TextView tvPriceLifetime, TextView tvPriceLifetimeSale,
      TextView tvPriceWeek) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actPremiumImv = actPremiumImv;
    this.actPremiumScroll = actPremiumScroll;
    this.actPremiumUpgradeLLContent = actPremiumUpgradeLLContent;
    this.actPremiumUpgradeTvYear = actPremiumUpgradeTvYear;
    this.ctPremiumStartPay = ctPremiumStartPay;
    this.imvPremiumV2ActExit = imvPremiumV2ActExit;
    this.ll1 = ll1;
    this.llPremiumUpgrade = llPremiumUpgrade;
    this.rltLoading = rltLoading;
    this.shine = shine;
    this.tvPremiumUpgradeDes = tvPremiumUpgradeDes;
    this.tvPremiumV2ActDes2 = tvPremiumV2ActDes2;
    this.tvPremiumV2ActPrivacy = tvPremiumV2ActPrivacy;
    this.tvPremiumV2ActTerms = tvPremiumV2ActTerms;
    this.tvPriceLifetime = tvPriceLifetime;
    this.tvPriceLifetimeSale = tvPriceLifetimeSale;
    this.tvPriceWeek = tvPriceWeek;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the returned
   * tree itself.
   */
  @NonNull
  public static ActivityPremiumUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPremiumUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_premium_upgrade; component may be null.
    return ViewDataBinding.<ActivityPremiumUpgradeBinding>inflateInternal(inflater, R.layout.activity_premium_upgrade, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPremiumUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPremiumUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPremiumUpgradeBinding>inflateInternal(inflater, R.layout.activity_premium_upgrade, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_premium_upgrade instead of inflating a new one.
   */
  public static ActivityPremiumUpgradeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPremiumUpgradeBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library choose the binding class for this view, and the cast assumes
    // the view came from this layout.
    return (ActivityPremiumUpgradeBinding)bind(component, view, R.layout.activity_premium_upgrade);
  }
}
