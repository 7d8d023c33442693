/*
 * Typed handle on activity_help_center with two members: the header, exposed as its own
 * ViewHeaderBinding, and the mainAdsNative view. The static inflate and bind methods pass this
 * layout's id to the data binding library. The library creates the matching implementation, which
 * fills both fields through the constructor.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbedex.cast.R;

/**
 * Typed view fields for activity_help_center.
 */
public abstract class ActivityHelpCenterBinding extends androidx.databinding.ViewDataBinding {
  /**
   * include2 is a nested binding object, not a view, so callers reach the header's views through
   * it. The implementation passes null here when no view with the header id is found.
   */
  @NonNull
  public final com.norbedex.cast.databinding.ViewHeaderBinding include2;

  @NonNull
  public final com.dortalor.android.sdk.widgets.IkmWidgetAdView mainAdsNative;

  public ActivityHelpCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.norbedex.cast.databinding.ViewHeaderBinding include2,
      com.dortalor.android.sdk.widgets.IkmWidgetAdView mainAdsNative) {
    // _localFieldCount sizes ViewDataBinding's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.include2 = include2;
    this.mainAdsNative = mainAdsNative;
  }

  /**
   * Uses DataBindingUtil's default component. The new views are attached to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<ActivityHelpCenterBinding>inflateInternal(inflater, R.layout.activity_help_center, root, attachToRoot, component);
  }
  /**
   * Inflates with no parent and no attachment.
   */
  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityHelpCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<ActivityHelpCenterBinding>inflateInternal(inflater, R.layout.activity_help_center, null, false, component);
  }
  /**
   * Expects a view inflated from activity_help_center.
   */
  public static ActivityHelpCenterBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Delegates to ViewDataBinding.bind with this layout's id and casts the result to this type.
   */
  @Deprecated
  public static ActivityHelpCenterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHelpCenterBinding)bind(component, view, R.layout.activity_help_center);
  }
}
