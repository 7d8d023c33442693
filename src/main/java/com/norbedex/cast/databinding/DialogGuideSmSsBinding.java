/*
 * Declares the data-binding holder for the dialog_guide_sm_ss layout, with its image and done text
 * as public final fields. The inflate overloads hand this layout's id to
 * ViewDataBinding.inflateInternal. The bind overloads hand it to the inherited bind, which
 * produces the concrete subclass for the view. Overloads that take no component use
 * DataBindingUtil.getDefaultComponent(), while the deprecated ones let the caller supply it.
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

public abstract class DialogGuideSmSsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dlGuideVolumeImv;

  @NonNull
  public final TextView dlGuideVolumeTvDone;

  /**
   * A subclass calls this constructor with the views it mapped and the count of observed fields it
   * tracks.
   */
  public DialogGuideSmSsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dlGuideVolumeImv, TextView dlGuideVolumeTvDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dlGuideVolumeImv = dlGuideVolumeImv;
    this.dlGuideVolumeTvDone = dlGuideVolumeTvDone;
  }

  @NonNull
  public static DialogGuideSmSsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component and forwards root and attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGuideSmSsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGuideSmSsBinding>inflateInternal(inflater, R.layout.dialog_guide_sm_ss, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGuideSmSsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGuideSmSsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With null and false, the returned view tree is not attached to any parent.
    return ViewDataBinding.<DialogGuideSmSsBinding>inflateInternal(inflater, R.layout.dialog_guide_sm_ss, null, false, component);
  }

  public static DialogGuideSmSsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGuideSmSsBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class the runtime builds for the view, and the result is
    // cast back to this type.
    return (DialogGuideSmSsBinding)bind(component, view, R.layout.dialog_guide_sm_ss);
  }
}
