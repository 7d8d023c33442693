/*
 * Exposes the views of the activity_premium_intro layout as final fields, so callers reach them
 * without searching the view tree. The static inflate methods inflate the layout, and bind wraps a
 * root that is already inflated. Both go through ViewDataBinding, which creates the concrete
 * subclass and supplies the views to the constructor. The overloads without a component pass
 * DataBindingUtil's default and forward to the deprecated overloads that take one.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbedex.cast.R;

public abstract class ActivityPremiumIntroBinding extends ViewDataBinding {
  @NonNull
  public final VideoView actIapIntroVideo;

  @NonNull
  public final Button actPremiumSaleTvPay;

  @NonNull
  public final ImageView imvPremiumV2ActExit;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final TextView tvPremiumV2ActDes2;

  @NonNull
  public final TextView tvPremiumV2ActPrivacy;

  @NonNull
  public final TextView tvPremiumV2ActTerms;

  @NonNull
  public final TextView tvPremiumV2ActYearDes;

  @NonNull
  public final TextView tvPriceWeek;

  /**
   * Stores the views in parameter order, so the subclass must pass them in this same order.
   * Several parameters share the TextView type, so a swap would still compile. _localFieldCount
   * goes to ViewDataBinding to size its tracking of observed fields.
   */
  public ActivityPremiumIntroBinding(Object _bindingComponent, View _root,
      int _localFieldCount, VideoView actIapIntroVideo, Button actPremiumSaleTvPay,
      ImageView imvPremiumV2ActExit, LinearLayout linear, LinearLayout ll1,
      TextView tvPremiumV2ActDes2, TextView tvPremiumV2ActPrivacy,
      TextView tvPremiumV2ActTerms, TextView tvPremiumV2ActYearDes, TextView tvPriceWeek) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actIapIntroVideo = actIapIntroVideo;
    this.actPremiumSaleTvPay = actPremiumSaleTvPay;
    this.imvPremiumV2ActExit = imvPremiumV2ActExit;
    this.linear = linear;
    this.ll1 = ll1;
    this.tvPremiumV2ActDes2 = tvPremiumV2ActDes2;
    this.tvPremiumV2ActPrivacy = tvPremiumV2ActPrivacy;
    this.tvPremiumV2ActTerms = tvPremiumV2ActTerms;
    this.tvPremiumV2ActYearDes = tvPremiumV2ActYearDes;
    this.tvPriceWeek = tvPriceWeek;
  }

  @NonNull
  public static ActivityPremiumIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPremiumIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_premium_intro under root. The view is added to root only when
    // attachToRoot is true; otherwise root just supplies layout parameters.
    return ViewDataBinding.<ActivityPremiumIntroBinding>inflateInternal(inflater, R.layout.activity_premium_intro, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPremiumIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPremiumIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the returned root has no parent layout parameters and is not attached; the
    // caller must add it, for example as the activity's content view.
    return ViewDataBinding.<ActivityPremiumIntroBinding>inflateInternal(inflater, R.layout.activity_premium_intro, null, false, component);
  }

  public static ActivityPremiumIntroBinding bind(@NonNull View view) {
    // Expects view to be the root of activity_premium_intro and uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPremiumIntroBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id through ViewDataBinding and casts it to this type.
    return (ActivityPremiumIntroBinding)bind(component, view, R.layout.activity_premium_intro);
  }
}
