/*
 * Declares the data-binding holder for the dialog_guide_volume layout, exposing its image and done
 * text as public final fields. Each inflate overload reaches ViewDataBinding.inflateInternal with
 * this layout's id. Each bind overload reaches the inherited bind, which returns the concrete
 * subclass for the view. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(), while the deprecated overloads take the component from
 * the caller.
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

public abstract class DialogGuideVolumeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dlGuideVolumeImv;

  @NonNull
  public final TextView dlGuideVolumeTvDone;

  /**
   * A subclass passes in the views it mapped and how many observed fields it tracks.
   */
  public DialogGuideVolumeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView dlGuideVolumeImv, TextView dlGuideVolumeTvDone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dlGuideVolumeImv = dlGuideVolumeImv;
    this.dlGuideVolumeTvDone = dlGuideVolumeTvDone;
  }

  @NonNull
  public static DialogGuideVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and forwards root and attachToRoot as given.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGuideVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogGuideVolumeBinding>inflateInternal(inflater, R.layout.dialog_guide_volume, root, attachToRoot, component);
  }

  @NonNull
  public static DialogGuideVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the tree is inflated detached and the caller attaches the root from the
    // returned binding.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogGuideVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false keep the inflated tree unattached.
    return ViewDataBinding.<DialogGuideVolumeBinding>inflateInternal(inflater, R.layout.dialog_guide_volume, null, false, component);
  }

  public static DialogGuideVolumeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGuideVolumeBinding bind(@NonNull View view, @Nullable Object component) {
    // The runtime uses the layout id to choose the binding class for the view, and the result is
    // cast back to this type.
    return (DialogGuideVolumeBinding)bind(component, view, R.layout.dialog_guide_volume);
  }
}
