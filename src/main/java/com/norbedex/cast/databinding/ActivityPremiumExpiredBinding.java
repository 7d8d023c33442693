/*
 * Declares the 20 view references of the premium expired layout, each public, final and non-null,
 * along with static factories that create or find a binding for that layout. The inflate overloads
 * that take no component fill in DataBindingUtil's default component and delegate to the
 * deprecated overloads. Those overloads pass R.layout.activity_premium_expired to inflateInternal,
 * and bind works the same way through ViewDataBinding.bind. A subclass supplies the views to the
 * constructor, which stores each one once.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbedex.cast.R;

/**
 * Abstract because view lookup and binding logic live in a subclass;
 * ActivityPremiumExpiredBindingImpl extends it and calls its constructor.
 */
public abstract class ActivityPremiumExpiredBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout actPremiumCtVideo;

  /**
   * Bound from the view with id actPremiumExpired_tvOffer, so the field name differs from the id.
   */
  @NonNull
  public final android.widget.TextView actPremiumExpiredTvOffer;

  @NonNull
  public final android.widget.ImageView actPremiumImvDefault1;

  @NonNull
  public final android.widget.ImageView actPremiumImvDefault2;

  @NonNull
  public final android.widget.LinearLayout ctPremiumV2ActOnetime;

  @NonNull
  public final android.widget.ImageView imvPremiumV2ActExit;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout linearLayout24;

  @NonNull
  public final android.widget.LinearLayout ll1;

  @NonNull
  public final android.widget.LinearLayout llPremiumUpgrade;

  /**
   * Bound from the view with id rlt_loading, so the field name differs from the id.
   */
  @NonNull
  public final android.widget.RelativeLayout rltLoading;

  @NonNull
  public final android.widget.TextView tvDes;

  @NonNull
  public final android.widget.TextView tvPremiumV2ActDes2;

  @NonNull
  public final android.widget.TextView tvPremiumV2ActPrivacy;

  @NonNull
  public final android.widget.TextView tvPremiumV2ActTerms;

  @NonNull
  public final android.widget.TextView tvPremiumV2ActYearDes;

  @NonNull
  public final android.widget.TextView tvPrice;

  @NonNull
  public final android.widget.TextView tvPriceSale;

  @NonNull
  public final android.widget.TextView tvTitle;

  @NonNull
  public final android.widget.VideoView videoView1;

  @NonNull
  public final android.widget.VideoView videoView2;

  /**
   * Views must arrive in exactly this parameter order, because many share a type and a swap would
   * still compile. For example, ActivityPremiumExpiredBindingImpl passes bindings[13], the tvPrice
   * view, as the sixteenth view argument.
   */
  public ActivityPremiumExpiredBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout actPremiumCtVideo,
      android.widget.TextView actPremiumExpiredTvOffer,
      android.widget.ImageView actPremiumImvDefault1,
      android.widget.ImageView actPremiumImvDefault2,
      android.widget.LinearLayout ctPremiumV2ActOnetime,
      android.widget.ImageView imvPremiumV2ActExit,
      androidx.constraintlayout.widget.ConstraintLayout linearLayout24,
      android.widget.LinearLayout ll1, android.widget.LinearLayout llPremiumUpgrade,
      android.widget.RelativeLayout rltLoading, android.widget.TextView tvDes,
      android.widget.TextView tvPremiumV2ActDes2, android.widget.TextView tvPremiumV2ActPrivacy,
      android.widget.TextView tvPremiumV2ActTerms, android.widget.TextView tvPremiumV2ActYearDes,
      android.widget.TextView tvPrice, android.widget.TextView tvPriceSale,
      android.widget.TextView tvTitle, android.widget.VideoView videoView1,
      android.widget.VideoView videoView2) {
    // _localFieldCount is the parent's count of observed fields, and
    // ActivityPremiumExpiredBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.actPremiumCtVideo = actPremiumCtVideo;
    this.actPremiumExpiredTvOffer = actPremiumExpiredTvOffer;
    this.actPremiumImvDefault1 = actPremiumImvDefault1;
    this.actPremiumImvDefault2 = actPremiumImvDefault2;
    this.ctPremiumV2ActOnetime = ctPremiumV2ActOnetime;
    this.imvPremiumV2ActExit = imvPremiumV2ActExit;
    this.linearLayout24 = linearLayout24;
    this.ll1 = ll1;
    this.llPremiumUpgrade = llPremiumUpgrade;
    this.rltLoading = rltLoading;
    this.tvDes = tvDes;
    this.tvPremiumV2ActDes2 = tvPremiumV2ActDes2;
    this.tvPremiumV2ActPrivacy = tvPremiumV2ActPrivacy;
    this.tvPremiumV2ActTerms = tvPremiumV2ActTerms;
    this.tvPremiumV2ActYearDes = tvPremiumV2ActYearDes;
    this.tvPrice = tvPrice;
    this.tvPriceSale = tvPriceSale;
    this.tvTitle = tvTitle;
    this.videoView1 = videoView1;
    this.videoView2 = videoView2;
  }

  @NonNull
  public static ActivityPremiumExpiredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, and the view is attached to root only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityPremiumExpiredBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_premium_expired with the given parent and attach choice, and
    // returns the binding made for its root.
    return androidx.databinding.ViewDataBinding.<ActivityPremiumExpiredBinding>inflateInternal(inflater, R.layout.activity_premium_expired, root, attachToRoot, component);
  }
  @NonNull
  public static ActivityPremiumExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the overload below.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityPremiumExpiredBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Because null and false are passed, the new view tree has no parent, so no parent's layout
    // params are applied.
    return androidx.databinding.ViewDataBinding.<ActivityPremiumExpiredBinding>inflateInternal(inflater, R.layout.activity_premium_expired, null, false, component);
  }
  public static ActivityPremiumExpiredBinding bind(@NonNull View view) {
    // Returns a binding for a view already inflated from this layout, using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityPremiumExpiredBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding returned for the view is of another class.
    return (ActivityPremiumExpiredBinding)bind(component, view, R.layout.activity_premium_expired);
  }
}
