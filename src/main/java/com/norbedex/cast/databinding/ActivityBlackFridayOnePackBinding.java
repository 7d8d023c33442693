/*
 * Typed entry points for the one-pack layout. The inflate overloads inflate it through data
 * binding with the default or a given component, and bind wraps a view already inflated from it.
 * Overloads without a component pass DataBindingUtil's default component, so both paths produce
 * the same kind of binding.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbedex.cast.R;

/**
 * The one-pack Black Friday layout; it binds no child views.
 */
public abstract class ActivityBlackFridayOnePackBinding extends androidx.databinding.ViewDataBinding {
  /**
   * The root and the observable-field count go straight to ViewDataBinding, and there are no child
   * view fields.
   */
  public ActivityBlackFridayOnePackBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityBlackFridayOnePackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityBlackFridayOnePackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates by layout id. The cast to this type relies on that layout resolving
    // to this binding class.
    return androidx.databinding.ViewDataBinding.<ActivityBlackFridayOnePackBinding>inflateInternal(inflater, R.layout.activity_black_friday_one_pack, root, attachToRoot, component);
  }
  @NonNull
  public static ActivityBlackFridayOnePackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityBlackFridayOnePackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, no container layout params are applied and the view is not attached to
    // anything.
    return androidx.databinding.ViewDataBinding.<ActivityBlackFridayOnePackBinding>inflateInternal(inflater, R.layout.activity_black_friday_one_pack, null, false, component);
  }
  /**
   * Expects a view inflated from activity_black_friday_one_pack.
   */
  public static ActivityBlackFridayOnePackBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static ActivityBlackFridayOnePackBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the lookup finds this layout's binding. The cast relies on the view
    // having been inflated from that layout.
    return (ActivityBlackFridayOnePackBinding)bind(component, view, R.layout.activity_black_friday_one_pack);
  }
}
