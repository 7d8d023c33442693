/*
 * Declares the data-binding class for the toast_slow_connection layout, which exposes one
 * ImageView. The concrete subclass comes from the data binding runtime, selected by the layout ID
 * passed to inflateInternal or bind. Each overload without a component argument forwards to its
 * deprecated twin with DataBindingUtil.getDefaultComponent(). As a result, all creation paths end
 * in one of two ViewDataBinding calls.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbedex.cast.R;

public abstract class ToastSlowConnectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivToastSlowConnection;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; the generated
   * implementation passes 0.
   */
  public ToastSlowConnectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivToastSlowConnection) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivToastSlowConnection = ivToastSlowConnection;
  }

  @NonNull
  public static ToastSlowConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToastSlowConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed straight to the runtime instead of being handled by a separate
    // addView step.
    return ViewDataBinding.<ToastSlowConnectionBinding>inflateInternal(inflater, R.layout.toast_slow_connection, root, attachToRoot, component);
  }

  @NonNull
  public static ToastSlowConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ToastSlowConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ToastSlowConnectionBinding>inflateInternal(inflater, R.layout.toast_slow_connection, null, false, component);
  }

  public static ToastSlowConnectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ToastSlowConnectionBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind is generic over the layout ID, so its result is cast down to
    // this type.
    return (ToastSlowConnectionBinding)bind(component, view, R.layout.toast_slow_connection);
  }
}
