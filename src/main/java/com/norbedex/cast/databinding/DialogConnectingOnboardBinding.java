/*
 * Declares the typed views of the connecting-progress dialog for the data binding framework: a
 * linear progress indicator and three text views. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id. The concrete
 * subclass then passes the four looked-up views to the constructor. Overloads without a component
 * argument fill in DataBindingUtil's default component.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbedex.cast.R;

/**
 * Typed view fields for dialog_connecting_onboard.
 */
public abstract class DialogConnectingOnboardBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.google.android.material.progressindicator.LinearProgressIndicator progressBar;

  @NonNull
  public final android.widget.TextView tvDescription;

  @NonNull
  public final android.widget.TextView tvProgress;

  @NonNull
  public final android.widget.TextView tvStatus;

  /**
   * Stores the views exactly as the subclass supplies them. The order of the four arguments must
   * match the slots the subclass casts from its bindings array.
   */
  public DialogConnectingOnboardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.google.android.material.progressindicator.LinearProgressIndicator progressBar,
      android.widget.TextView tvDescription,
      android.widget.TextView tvProgress,
      android.widget.TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.tvDescription = tvDescription;
    this.tvProgress = tvProgress;
    this.tvStatus = tvStatus;
  }

  @NonNull
  public static DialogConnectingOnboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static DialogConnectingOnboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells the framework which binding to build. attachToRoot is passed through
    // rather than handled in this class.
    return androidx.databinding.ViewDataBinding.<DialogConnectingOnboardBinding>inflateInternal(inflater, R.layout.dialog_connecting_onboard, root, attachToRoot, component);
  }
  @NonNull
  public static DialogConnectingOnboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static DialogConnectingOnboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false gives a detached view without parent layout params.
    return androidx.databinding.ViewDataBinding.<DialogConnectingOnboardBinding>inflateInternal(inflater, R.layout.dialog_connecting_onboard, null, false, component);
  }
  /**
   * Expects a view inflated from dialog_connecting_onboard.
   */
  public static DialogConnectingOnboardBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static DialogConnectingOnboardBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the framework's generic ViewDataBinding result to this type.
    return (DialogConnectingOnboardBinding)bind(component, view, R.layout.dialog_connecting_onboard);
  }
}
