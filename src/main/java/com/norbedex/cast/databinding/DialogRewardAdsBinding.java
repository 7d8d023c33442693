/*
 * Declares the data-binding type for a reward-ads dialog, exposing its premium button, image, two
 * linear layouts and two text views as final fields. The static inflate and bind methods hand the
 * layout id to the ViewDataBinding helpers, which build or wrap the view tree and return a
 * concrete subclass cast to this type. The overloads without a component argument use
 * DataBindingUtil's default component, and the overloads that take one are marked deprecated.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbedex.cast.R;

public abstract class DialogRewardAdsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnGotoPremium;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearLayout12;

  @NonNull
  public final LinearLayout llWatchAds;

  @NonNull
  public final TextView tvCloseDialog;

  @NonNull
  public final TextView tvTitleReward;

  /**
   * The subclass maps the views and passes them in. _localFieldCount is the number of observable
   * fields the binding tracks and is forwarded unchanged to ViewDataBinding.
   */
  public DialogRewardAdsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnGotoPremium, ImageView imageView, LinearLayout linearLayout12,
      LinearLayout llWatchAds, TextView tvCloseDialog, TextView tvTitleReward) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGotoPremium = btnGotoPremium;
    this.imageView = imageView;
    this.linearLayout12 = linearLayout12;
    this.llWatchAds = llWatchAds;
    this.tvCloseDialog = tvCloseDialog;
    this.tvTitleReward = tvTitleReward;
  }

  @NonNull
  public static DialogRewardAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRewardAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument makes the helper's result come back typed as this class, so no
    // cast is needed at the call site.
    return ViewDataBinding.<DialogRewardAdsBinding>inflateInternal(inflater, R.layout.dialog_reward_ads, root, attachToRoot, component);
  }

  @NonNull
  public static DialogRewardAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogRewardAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with no attachment means the caller must place the returned root view somewhere.
    return ViewDataBinding.<DialogRewardAdsBinding>inflateInternal(inflater, R.layout.dialog_reward_ads, null, false, component);
  }

  public static DialogRewardAdsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogRewardAdsBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns the general ViewDataBinding type, so the cast relies on
    // R.layout.dialog_reward_ads mapping to this binding class; a view from another layout would
    // not yield this type.
    return (DialogRewardAdsBinding)bind(component, view, R.layout.dialog_reward_ads);
  }
}
