/*
 * Binds the ad layout, whose RelativeLayout root holds a native ad FrameLayout and an
 * IkmWidgetAdView. Both inflate overloads end in bind, which either returns a complete binding or
 * throws, so every public field is non-null once an instance exists.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortalor.android.sdk.widgets.IkmWidgetAdView;
import com.norbedex.cast.R;

public final class LayoutAdsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frlNative;

  @NonNull
  public final IkmWidgetAdView mainAdsNative;

  @NonNull
  public final RelativeLayout rlBannerAds;

  private LayoutAdsBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frlNative,
      @NonNull IkmWidgetAdView mainAdsNative, @NonNull RelativeLayout rlBannerAds) {
    this.rootView = rootView;
    this.frlNative = frlNative;
    this.mainAdsNative = mainAdsNative;
    this.rlBannerAds = rlBannerAds;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout parameters resolve against it. Attaching
    // happens by hand below, so when attachToParent is true the parent must not be null or addView
    // throws.
    View root = inflater.inflate(R.layout.layout_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAdsBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID before searching. A break therefore leaves id naming the first
    // view not found, and the error below reports that view's resource name.
    missingId: {
      id = R.id.frl_native;
      FrameLayout frlNative = ViewBindings.findChildViewById(rootView, id);
      if (frlNative == null) {
        break missingId;
      }

      id = R.id.main_ads_native;
      IkmWidgetAdView mainAdsNative = ViewBindings.findChildViewById(rootView, id);
      if (mainAdsNative == null) {
        break missingId;
      }

      // The banner container is the root itself, so it comes from a cast rather than a lookup,
      // because findChildViewById searches only beneath the root. rlBannerAds and getRoot return
      // the same object.
      RelativeLayout rlBannerAds = (RelativeLayout) rootView;

      return new LayoutAdsBinding((RelativeLayout) rootView, frlNative, mainAdsNative,
          rlBannerAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
