/*
 * Exposes the views of the activity_premium_hlw layout as typed, final fields, so activity code
 * can reach them without searching the view tree. Callers get an instance in one of two ways: a
 * static inflate method, which inflates the layout resource, or bind, which wraps a view already
 * inflated from it. Both paths go through ViewDataBinding, which creates the concrete subclass and
 * passes the located views to its constructor. The overloads without a component supply
 * DataBindingUtil's default component and forward to the overloads that take one. The class is
 * abstract, so its fields are always filled through a subclass constructor.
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

import com.airbnb.lottie.LottieAnimationView;
import com.norbedex.cast.R;

public abstract class ActivityPremiumHlwBinding extends ViewDataBinding {
  /**
   * Each view field is final and set exactly once in the constructor, so a binding points at the
   * same view objects for its whole life; a different layout instance needs a new binding.
   */
  @NonNull
  public final ConstraintLayout actPremiumCtVideo;

  @NonNull
  public final ImageView actPremiumImvDefault1;

  @NonNull
  public final ImageView actPremiumImvDefault2;

  @NonNull
  public final LottieAnimationView actPremiumLatScroll;

  @NonNull
  public final NestedScrollView actPremiumScroll;

  @NonNull
  public final LinearLayout ctPremiumV2ActMonth;

  @NonNull
  public final LinearLayout ctPremiumV2ActOnetime;

  @NonNull
  public final RelativeLayout ctPremiumV2ActWeek;

  @NonNull
  public final LinearLayout ctPremiumV2ActWeekT3;

  @NonNull
  public final CardView cvWeeklyTier1;

  @NonNull
  public final CardView cvWeeklyTier3;

  @NonNull
  public final ImageView imvPremiumV2ActExit;

  @NonNull
  public final ConstraintLayout linearLayout24;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout llPremiumUpgrade;

  @NonNull
  public final LinearLayout llWeeklyTier1;

  @NonNull
  public final RelativeLayout rlWeekly;

  @NonNull
  public final RelativeLayout rltLoading;

  @NonNull
  public final View shine;

  @NonNull
  public final View shineTier3;

  @NonNull
  public final TextView tvDesFrame1;

  @NonNull
  public final TextView tvDesFrame2;

  @NonNull
  public final TextView tvDesFrame3;

  @NonNull
  public final TextView tvLifetime;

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
  public final TextView tvPriceMonth;

  @NonNull
  public final TextView tvPriceWeek;

  @NonNull
  public final TextView tvPriceWeeklyTier3;

  @NonNull
  public final TextView tvPriceWeeklyTier3Sale;

  @NonNull
  public final TextView tvTextMonthly;

  @NonNull
  public final TextView tvTextWeeklyTier3;

  @NonNull
  public final VideoView videoView1;

  @NonNull
  public final VideoView videoView2;

  /**
   * Stores the views by position, so the subclass must pass them in exactly this parameter order.
   * Many parameters share the TextView type, so swapping two of them would still compile but would
   * wire the wrong view to a field. _localFieldCount goes to ViewDataBinding, which uses it to
   * size its tracking of observed fields.
   */
  public ActivityPremiumHlwBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout actPremiumCtVideo, ImageView actPremiumImvDefault1,
      ImageView actPremiumImvDefault2, LottieAnimationView actPremiumLatScroll,
      NestedScrollView actPremiumScroll, LinearLayout ctPremiumV2ActMonth,
      LinearLayout ctPremiumV2ActOnetime, RelativeLayout ctPremiumV2ActWeek,
      LinearLayout ctPremiumV2ActWeekT3, CardView cvWeeklyTier1, CardView cvWeeklyTier3,
      ImageView imvPremiumV2ActExit, ConstraintLayout linearLayout24, LinearLayout ll1,
      LinearLayout llPremiumUpgrade, LinearLayout llWeeklyTier1, RelativeLayout rlWeekly,
      RelativeLayout rltLoading, View shine, View shineTier3, TextView tvDesFrame1,
      TextView tvDesFrame2, TextView tvDesFrame3, TextView tvLifetime, TextView tvPremiumV2ActDes2,
      TextView tvPremiumV2ActPrivacy, TextView tvPremiumV2ActTerms, TextView tvPremiumV2ActYearDes,
      TextView tvPriceLifetime, TextView tvPriceMonth, TextView tvPriceWeek,
      TextView tvPriceWeeklyTier3, TextView tvPriceWeeklyTier3Sale, TextView tvTextMonthly,
      TextView tvTextWeeklyTier3, VideoView videoView1, VideoView videoView2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actPremiumCtVideo = actPremiumCtVideo;
    this.actPremiumImvDefault1 = actPremiumImvDefault1;
    this.actPremiumImvDefault2 = actPremiumImvDefault2;
    this.actPremiumLatScroll = actPremiumLatScroll;
    this.actPremiumScroll = actPremiumScroll;
    this.ctPremiumV2ActMonth = ctPremiumV2ActMonth;
    this.ctPremiumV2ActOnetime = ctPremiumV2ActOnetime;
    this.ctPremiumV2ActWeek = ctPremiumV2ActWeek;
    this.ctPremiumV2ActWeekT3 = ctPremiumV2ActWeekT3;
    this.cvWeeklyTier1 = cvWeeklyTier1;
    this.cvWeeklyTier3 = cvWeeklyTier3;
    this.imvPremiumV2ActExit = imvPremiumV2ActExit;
    this.linearLayout24 = linearLayout24;
    this.ll1 = ll1;
    this.llPremiumUpgrade = llPremiumUpgrade;
    this.llWeeklyTier1 = llWeeklyTier1;
    this.rlWeekly = rlWeekly;
    this.rltLoading = rltLoading;
    this.shine = shine;
    this.shineTier3 = shineTier3;
    this.tvDesFrame1 = tvDesFrame1;
    this.tvDesFrame2 = tvDesFrame2;
    this.tvDesFrame3 = tvDesFrame3;
    this.tvLifetime = tvLifetime;
    this.tvPremiumV2ActDes2 = tvPremiumV2ActDes2;
    this.tvPremiumV2ActPrivacy = tvPremiumV2ActPrivacy;
    this.tvPremiumV2ActTerms = tvPremiumV2ActTerms;
    this.tvPremiumV2ActYearDes = tvPremiumV2ActYearDes;
    this.tvPriceLifetime = tvPriceLifetime;
    this.tvPriceMonth = tvPriceMonth;
    this.tvPriceWeek = tvPriceWeek;
    this.tvPriceWeeklyTier3 = tvPriceWeeklyTier3;
    this.tvPriceWeeklyTier3Sale = tvPriceWeeklyTier3Sale;
    this.tvTextMonthly = tvTextMonthly;
    this.tvTextWeeklyTier3 = tvTextWeeklyTier3;
    this.videoView1 = videoView1;
    this.videoView2 = videoView2;
  }

  @NonNull
  public static ActivityPremiumHlwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes DataBindingUtil's default component, which is null unless the app has installed one,
    // and delegates to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPremiumHlwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_premium_hlw under root. When attachToRoot is true the new view is
    // added to root; otherwise root only supplies layout parameters. The returned object is the
    // concrete binding that ViewDataBinding creates for this layout.
    return ViewDataBinding.<ActivityPremiumHlwBinding>inflateInternal(inflater, R.layout.activity_premium_hlw, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPremiumHlwBinding inflate(@NonNull LayoutInflater inflater) {
    // Variant for a view that has no parent yet, such as an activity's content view; it passes the
    // default component on.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPremiumHlwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false. The inflated root therefore gets no layout
    // parameters from a parent, and the caller must attach it, for example through
    // setContentView(binding.getRoot()).
    return ViewDataBinding.<ActivityPremiumHlwBinding>inflateInternal(inflater, R.layout.activity_premium_hlw, null, false, component);
  }

  public static ActivityPremiumHlwBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_premium_hlw, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPremiumHlwBinding bind(@NonNull View view, @Nullable Object component) {
    // Asks ViewDataBinding for the binding that belongs to this layout id. The view must be the
    // root of activity_premium_hlw for the result to be this type.
    return (ActivityPremiumHlwBinding)bind(component, view, R.layout.activity_premium_hlw);
  }
}
