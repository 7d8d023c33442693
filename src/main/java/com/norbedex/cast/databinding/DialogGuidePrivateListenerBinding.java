/*
 * Declares the data-binding holder for the dialog_guide_private_listener layout, exposing its
 * image and its done text as final fields. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or the inherited bind, given this layout's id, and these produce
 * the concrete subclass instance. The overloads without a component argument supply
 * DataBindingUtil.getDefaultComponent(), so they behave like the deprecated overloads called with
 * the default component.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbedex.cast.R;

public abstract class DialogGuidePrivateListenerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dlGuideVolumeImv;

  @NonNull
  public final TextView dlGuideVolumeTvDone;

  /**
   * The constructor is public so a subclass can pass in the views it mapped. _localFieldCount is
   * the number of observed fields that subclass tracks.
   */
  public DialogGuidePrivateListenerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView dlGuideVolumeImv, TextView dlGuideVolumeTvDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dlGuideVolumeImv = dlGuideVolumeImv;
    this.dlGuideVolumeTvDone = dlGuideVolumeTvDone;
  }

  @NonNull
  public static DialogGuidePrivateListenerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are forwarded unchanged to the four-argument overload, together with
    // the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGuidePrivateListenerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGuidePrivateListenerBinding>inflateInternal(inflater, R.layout.dialog_guide_private_listener, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGuidePrivateListenerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGuidePrivateListenerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached: no parent and no attach, with only the component chosen by the caller.
    return ViewDataBinding.<DialogGuidePrivateListenerBinding>inflateInternal(inflater, R.layout.dialog_guide_private_listener, null, false, component);
  }

  public static DialogGuidePrivateListenerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGuidePrivateListenerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the data-binding runtime which binding class to build for the view. The
    // result is then cast back to this type.
    return (DialogGuidePrivateListenerBinding)bind(component, view, R.layout.dialog_guide_private_listener);
  }
}
