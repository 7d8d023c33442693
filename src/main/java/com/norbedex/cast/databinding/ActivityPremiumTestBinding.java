/*
 * Gives typed, non-null references to the views of the activity_premium_test layout, so callers
 * reach them without looking them up by id. The abstract class declares one public final field per
 * view plus static factories, and a concrete subclass finds the views in an inflated tree and
 * passes them to the constructor. The inflate overloads inflate R.layout.activity_premium_test
 * through ViewDataBinding.inflateInternal, and the bind overloads wrap a tree that is already
 * inflated. The overloads without a component argument pass DataBindingUtil.getDefaultComponent()
 * on to the deprecated ones that take it.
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

import com.norbedex.cast.R;

/**
 * Abstract so that inflate and bind can return a concrete subclass, while callers hold this type
 * and read the view fields.
 */
public abstract class ActivityPremiumTestBinding extends ViewDataBinding {
  @NonNull
  public final NestedScrollView actPremiumScroll;

  /**
   * In ActivityPremiumTestBindingImpl this gets slot 0 of the mapped views, which is the top view
   * of the layout.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final CardView cvWeeklyTier1;

  @NonNull
  public final ImageView imvPremiumV2ActExit;

  @NonNull
  public final LinearLayout llContainerPrice;

  /**
   * Typed as ConstraintLayout, not LinearLayout, so code that reaches it has ConstraintLayout
   * methods rather than LinearLayout ones.
   */
  @NonNull
  public final ConstraintLayout llFunction;

  @NonNull
  public final LinearLayout llLifeTime;

  @NonNull
  public final LinearLayout llMonthly;

  @NonNull
  public final LinearLayout llOr;

  @NonNull
  public final LinearLayout llTerm;

  @NonNull
  public final RelativeLayout rlWeekly;

  /**
   * Typed only as View, so anything beyond base View methods needs a cast.
   */
  @NonNull
  public final View shine;

  @NonNull
  public final TextView tv3DayFreeTrial;

  @NonNull
  public final TextView tvAiControlByVoice;

  @NonNull
  public final TextView tvFullRemoteControl;

  @NonNull
  public final TextView tvMediaCast;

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
  public final TextView tvRemoteAds;

  @NonNull
  public final TextView tvScreenMirroring;

  @NonNull
  public final TextView tvTerm;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores each argument in the field of the same name. A subclass passes the views by position,
   * so its arguments must follow this parameter order. _localFieldCount goes to ViewDataBinding,
   * which sizes its table of observed fields from it.
   */
  public ActivityPremiumTestBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NestedScrollView actPremiumScroll, ConstraintLayout clContainer, CardView cvWeeklyTier1,
      ImageView imvPremiumV2ActExit, LinearLayout llContainerPrice, ConstraintLayout llFunction,
      LinearLayout llLifeTime, LinearLayout llMonthly, LinearLayout llOr, LinearLayout llTerm,
      RelativeLayout rlWeekly, View shine, TextView tv3DayFreeTrial, TextView tvAiControlByVoice,
      TextView tvFullRemoteControl, TextView tvMediaCast, TextView tvPremiumV2ActDes2,
      TextView tvPremiumV2ActPrivacy, TextView tvPremiumV2ActTerms, TextView tvPriceLifetime,
      TextView tvPriceMonth, TextView tvPriceWeek, TextView tvRemoteAds, TextView tvScreenMirroring,
      TextView tvTerm, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actPremiumScroll = actPremiumScroll;
    this.clContainer = clContainer;
    this.cvWeeklyTier1 = cvWeeklyTier1;
    this.imvPremiumV2ActExit = imvPremiumV2ActExit;
    this.llContainerPrice = llContainerPrice;
    this.llFunction = llFunction;
    this.llLifeTime = llLifeTime;
    this.llMonthly = llMonthly;
    this.llOr = llOr;
    this.llTerm = llTerm;
    this.rlWeekly = rlWeekly;
    this.shine = shine;
    this.tv3DayFreeTrial = tv3DayFreeTrial;
    this.tvAiControlByVoice = tvAiControlByVoice;
    this.tvFullRemoteControl = tvFullRemoteControl;
    this.tvMediaCast = tvMediaCast;
    this.tvPremiumV2ActDes2 = tvPremiumV2ActDes2;
    this.tvPremiumV2ActPrivacy = tvPremiumV2ActPrivacy;
    this.tvPremiumV2ActTerms = tvPremiumV2ActTerms;
    this.tvPriceLifetime = tvPriceLifetime;
    this.tvPriceMonth = tvPriceMonth;
    this.tvPriceWeek = tvPriceWeek;
    this.tvRemoteAds = tvRemoteAds;
    this.tvScreenMirroring = tvScreenMirroring;
    this.tvTerm = tvTerm;
    this.tvTitle = tvTitle;
  }

  /**
   * With attachToRoot true the inflated tree is added to root; with false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static ActivityPremiumTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPremiumTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // R.layout.activity_premium_test decides which XML is inflated, and the object returned is the
    // binding made for that layout.
    return ViewDataBinding.<ActivityPremiumTestBinding>inflateInternal(inflater, R.layout.activity_premium_test, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, as for a tree that will be handed to
   * setContentView.
   */
  @NonNull
  public static ActivityPremiumTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPremiumTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPremiumTestBinding>inflateInternal(inflater, R.layout.activity_premium_test, null, false, component);
  }

  /**
   * Use this on a view already inflated from activity_premium_test; the layout id passed below is
   * how the matching binding class is chosen.
   */
  public static ActivityPremiumTestBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPremiumTestBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityPremiumTestBinding)bind(component, view, R.layout.activity_premium_test);
  }
}
