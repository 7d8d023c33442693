/*
 * Exposes the views of the activity_premium layout as typed public fields on top of the data
 * binding runtime in ViewDataBinding. The inflate overloads end in ViewDataBinding.inflateInternal
 * with R.layout.activity_premium, and the bind overloads end in ViewDataBinding.bind. When none is
 * passed, each overload substitutes DataBindingUtil's default component. Fields are final and set
 * only by the constructor, which a concrete subclass calls with views it has already located in
 * the inflated tree.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbedex.cast.R;

/**
 * Abstract, so code obtains instances only from inflate or bind, which return the subclass the
 * data binding runtime supplies for this layout.
 */
public abstract class ActivityPremiumBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView actPremiumImvDefault1;

  @NonNull
  public final NestedScrollView actPremiumScroll;

  @NonNull
  public final ConstraintLayout clContentTop;

  @NonNull
  public final CardView cvWeeklyTier1;

  /**
   * Declared as a plain ImageView, whereas the field of the same name in
   * ActivityNoelOnboardingBinding is an AppCompatImageView, so code shared by both screens can
   * rely only on ImageView.
   */
  @NonNull
  public final ImageView imvPremiumV2ActExit;

  @NonNull
  public final LinearLayout llContainerPrice;

  /**
   * LinearLayoutCompat does not extend android.widget.LinearLayout, so this field cannot be
   * handled together with the other LinearLayout fields.
   */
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

  /**
   * This is a TextView, but the field of the same name in ActivityNoelOnboardingBinding is an
   * AppCompatTextView; AppCompatTextView extends TextView, so TextView is the common type.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VideoView videoView1;

  /**
   * Parameters follow field order and include ten TextViews and seven LinearLayouts. A swapped
   * pair still compiles but binds the wrong view: exchanging the tvPriceMonth and tvPriceWeek
   * arguments would leave tvPriceWeek pointing at the view laid out for tvPriceMonth.
   */
  public ActivityPremiumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView actPremiumImvDefault1, NestedScrollView actPremiumScroll,
      ConstraintLayout clContentTop, CardView cvWeeklyTier1, ImageView imvPremiumV2ActExit,
      LinearLayout llContainerPrice, LinearLayoutCompat llFunction, LinearLayout llLifeTime,
      LinearLayout llMonthly, LinearLayout llOr, LinearLayout llScreenMirroring,
      LinearLayout llTerm, LinearLayout llTouchPad, RelativeLayout rlWeekly, View shine,
      TextView tv3DayFreeTrial, TextView tvDesFrame3, TextView tvPremiumV2ActDes2,
      TextView tvPremiumV2ActPrivacy, TextView tvPremiumV2ActTerms, TextView tvPriceLifetime,
      TextView tvPriceMonth, TextView tvPriceWeek, TextView tvTerm, TextView tvTitle,
      VideoView videoView1) {
    // _localFieldCount tells the base class how many observable fields to track for this binding.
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
    this.videoView1 = videoView1;
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached through the (inflater, component)
    // overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only adds the default component; parent and attachToParent pass through unchanged.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_premium into parent, attaching only if asked, and
    // binds the result; the explicit type argument types the return value.
    return ViewDataBinding.<ActivityPremiumBinding>inflateInternal(inflater, R.layout.activity_premium, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and no attaching.
    return ViewDataBinding.<ActivityPremiumBinding>inflateInternal(inflater, R.layout.activity_premium, null, false, component);
  }

  public static ActivityPremiumBinding bind(@NonNull View view) {
    // Used for a view already inflated from activity_premium, so no new inflation happens.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPremiumBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a ViewDataBinding chosen by layout id, so it is cast to this type.
    return (ActivityPremiumBinding)bind(component, view, R.layout.activity_premium);
  }
}
