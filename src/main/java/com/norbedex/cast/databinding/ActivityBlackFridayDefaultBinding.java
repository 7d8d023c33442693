/*
 * Declares the data-binding class for the black-friday premium layout, holding twenty-five view
 * references taken from the inflated layout. Its static inflate and bind methods all route through
 * ViewDataBinding. The variants without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated variants, which call inflateInternal
 * with R.layout.activity_black_friday_default. bind(View) goes the same way through the static
 * bind of ViewDataBinding. The class is abstract, so instances come back from those
 * ViewDataBinding calls rather than from a constructor call here.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbedex.cast.R;

public abstract class ActivityBlackFridayDefaultBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView actPremiumImvDefault1;

  @NonNull
  public final NestedScrollView actPremiumScroll;

  @NonNull
  public final ConstraintLayout clContentTop;

  @NonNull
  public final CardView cvWeeklyTier1;

  @NonNull
  public final ImageView imvPremiumV2ActExit;

  @NonNull
  public final LinearLayout llContainerPrice;

  @NonNull
  public final LinearLayoutCompat llFunction;

  @NonNull
  public final LinearLayout llLifeTime;

  @NonNull
  public final LinearLayout llMonthly;

  @NonNull
  public final LinearLayout llOr;

  @NonNull
  public final LinearLayout llScreenMirroring;

  @NonNull
  public final LinearLayout llTerm;

  @NonNull
  public final LinearLayout llTouchPad;

  @NonNull
  public final RelativeLayout rlWeekly;

  @NonNull
  public final View shine;

  @NonNull
  public final TextView tv3DayFreeTrial;

  @NonNull
  public final TextView tvDesFrame3;

  @NonNull
  public final TextView tvPremiumV2ActDes2;

  @NonNull
  public final TextView tvPremiumV2ActPrivacy;

  @NonNull
  public final TextView tvPremiumV2ActTerms;

  @NonNull
  public final TextView tvPriceLifetime;

  @NonNull
  public final TextView tvPriceMonth;

  @NonNull
  public final TextView tvPriceWeek;

  @NonNull
  public final TextView tvTerm;

  @NonNull
  public final TextView tvTitle;

  /**
   * The first three arguments are forwarded to ViewDataBinding, and the view arguments follow the
   * field declaration order. A caller must pass them in exactly that order, because many share the
   * type LinearLayout or TextView and a swap would still compile.
   */
  public ActivityBlackFridayDefaultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView actPremiumImvDefault1,
      NestedScrollView actPremiumScroll, ConstraintLayout clContentTop, CardView cvWeeklyTier1,
      ImageView imvPremiumV2ActExit, LinearLayout llContainerPrice,
      LinearLayoutCompat llFunction, LinearLayout llLifeTime, LinearLayout llMonthly,
      LinearLayout llOr, LinearLayout llScreenMirroring, LinearLayout llTerm,
      LinearLayout llTouchPad, RelativeLayout rlWeekly, View shine, TextView tv3DayFreeTrial,
      TextView tvDesFrame3, TextView tvPremiumV2ActDes2, TextView tvPremiumV2ActPrivacy,
      TextView tvPremiumV2ActTerms, TextView tvPriceLifetime, TextView tvPriceMonth,
      TextView tvPriceWeek, TextView tvTerm, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actPremiumImvDefault1 = actPremiumImvDefault1;
    this.actPremiumScroll = actPremiumScroll;
    this.clContentTop = clContentTop;
    this.cvWeeklyTier1 = cvWeeklyTier1;
    this.imvPremiumV2ActExit = imvPremiumV2ActExit;
    this.llContainerPrice = llContainerPrice;
    this.llFunction = llFunction;
    this.llLifeTime = llLifeTime;
    this.llMonthly = llMonthly;
    this.llOr = llOr;
    this.llScreenMirroring = llScreenMirroring;
    this.llTerm = llTerm;
    this.llTouchPad = llTouchPad;
    this.rlWeekly = rlWeekly;
    this.shine = shine;
    this.tv3DayFreeTrial = tv3DayFreeTrial;
    this.tvDesFrame3 = tvDesFrame3;
    this.tvPremiumV2ActDes2 = tvPremiumV2ActDes2;
    this.tvPremiumV2ActPrivacy = tvPremiumV2ActPrivacy;
    this.tvPremiumV2ActTerms = tvPremiumV2ActTerms;
    this.tvPriceLifetime = tvPriceLifetime;
    this.tvPriceMonth = tvPriceMonth;
    this.tvPriceWeek = tvPriceWeek;
    this.tvTerm = tvTerm;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityBlackFridayDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This delegates to the four-argument form with whatever component DataBindingUtil holds as
    // its default, so callers that never set one need not pass it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityBlackFridayDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal does the inflation, the attaching when attachToRoot is true and the binding
    // in one step. This class therefore does no id lookups of its own, unlike the ViewBinding
    // classes beside it.
    return ViewDataBinding.<ActivityBlackFridayDefaultBinding>inflateInternal(inflater, R.layout.activity_black_friday_default, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityBlackFridayDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ActivityBlackFridayDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing no parent and false inflates the layout standalone without container layout
    // parameters; unlike the three-argument form, there is no way to attach here.
    return ViewDataBinding.<ActivityBlackFridayDefaultBinding>inflateInternal(inflater, R.layout.activity_black_friday_default, null, false, component);
  }

  public static ActivityBlackFridayDefaultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ActivityBlackFridayDefaultBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to produce for the view, and the cast
    // assumes the view was inflated from this layout.
    return (ActivityBlackFridayDefaultBinding)bind(component, view, R.layout.activity_black_friday_default);
  }
}
