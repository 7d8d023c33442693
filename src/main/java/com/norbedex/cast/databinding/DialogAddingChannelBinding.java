/*
 * Typed handle on dialog_adding_channel with no view fields, so callers reach the layout only
 * through the root view. The inflate and bind methods pass this layout's id to the data binding
 * library, which creates the matching implementation.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbedex.cast.R;

/**
 * The adding-channel dialog; it binds no child views.
 */
public abstract class DialogAddingChannelBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Only forwards the local field count to ViewDataBinding; there are no views to store.
   */
  public DialogAddingChannelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Uses the default component. The root view is added to root only when attachToRoot is true.
   */
  @NonNull
  public static DialogAddingChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static DialogAddingChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<DialogAddingChannelBinding>inflateInternal(inflater, R.layout.dialog_adding_channel, root, attachToRoot, component);
  }
  /**
   * Inflates with no parent, using the default component.
   */
  @NonNull
  public static DialogAddingChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static DialogAddingChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<DialogAddingChannelBinding>inflateInternal(inflater, R.layout.dialog_adding_channel, null, false, component);
  }
  /**
   * Expects a view inflated from dialog_adding_channel.
   */
  public static DialogAddingChannelBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Casts the library's result for this layout's id to this type.
   */
  @Deprecated
  public static DialogAddingChannelBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogAddingChannelBinding)bind(component, view, R.layout.dialog_adding_channel);
  }
}
