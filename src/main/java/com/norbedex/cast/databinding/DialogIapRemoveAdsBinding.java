/*
 * Base type for the remove-ads offer dialog under the data binding framework. It declares no view
 * fields, so callers reach the content only through the root view. Every static factory resolves
 * to ViewDataBinding.inflateInternal or ViewDataBinding.bind with dialog_iap_remove_ads. The
 * non-deprecated overloads supply DataBindingUtil's default component.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbedex.cast.R;

/**
 * The remove-ads offer dialog; it binds no child views.
 */
public abstract class DialogIapRemoveAdsBinding extends androidx.databinding.ViewDataBinding {
  /**
   * Only forwards to ViewDataBinding; the subclass supplies the local field count.
   */
  public DialogIapRemoveAdsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static DialogIapRemoveAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static DialogIapRemoveAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through to the framework rather than handled here.
    return androidx.databinding.ViewDataBinding.<DialogIapRemoveAdsBinding>inflateInternal(inflater, R.layout.dialog_iap_remove_ads, root, attachToRoot, component);
  }
  @NonNull
  public static DialogIapRemoveAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static DialogIapRemoveAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false gives a detached view without parent layout params.
    return androidx.databinding.ViewDataBinding.<DialogIapRemoveAdsBinding>inflateInternal(inflater, R.layout.dialog_iap_remove_ads, null, false, component);
  }
  /**
   * Expects a view inflated from dialog_iap_remove_ads.
   */
  public static DialogIapRemoveAdsBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static DialogIapRemoveAdsBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the framework's generic ViewDataBinding result to this type.
    return (DialogIapRemoveAdsBinding)bind(component, view, R.layout.dialog_iap_remove_ads);
  }
}
