/*
 * Declares the data-binding holder for activity_direct_mirroring: an abstract ViewDataBinding
 * subclass exposing a Button, a nested header binding, an IkmWidgetAdView, a ProgressBar, a
 * ScrollView and a VideoView. Its static methods do no view lookups themselves; they hand the
 * layout id to ViewDataBinding, which produces the concrete instance. Each overload without a
 * component argument passes DataBindingUtil.getDefaultComponent() to the overload that takes one.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dortalor.android.sdk.widgets.IkmWidgetAdView;
import com.norbedex.cast.R;

public abstract class ActivityDirectMirroringBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAction;

  @NonNull
  public final ViewHeaderBinding header;

  @NonNull
  public final IkmWidgetAdView mainAdsNative;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ScrollView scrollView3;

  @NonNull
  public final VideoView videoView;

  /**
   * Public so a concrete subclass can call it. The binding component, root and _localFieldCount
   * are forwarded unchanged to ViewDataBinding, and the six views are stored as given.
   */
  public ActivityDirectMirroringBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnAction, ViewHeaderBinding header, IkmWidgetAdView mainAdsNative,
      ProgressBar progress, ScrollView scrollView3, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAction = btnAction;
    this.header = header;
    this.mainAdsNative = mainAdsNative;
    this.progress = progress;
    this.scrollView3 = scrollView3;
    this.videoView = videoView;
  }

  @NonNull
  public static ActivityDirectMirroringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and otherwise behaves like the deprecated overload
    // below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDirectMirroringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflating, attaching and creating the binding are all left to inflateInternal, keyed by this
    // layout id. The component, possibly null, is passed straight through.
    return ViewDataBinding.<ActivityDirectMirroringBinding>inflateInternal(inflater, R.layout.activity_direct_mirroring, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDirectMirroringBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDirectMirroringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload with a parent, but with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityDirectMirroringBinding>inflateInternal(inflater, R.layout.activity_direct_mirroring, null, false, component);
  }

  public static ActivityDirectMirroringBinding bind(@NonNull View view) {
    // Binds an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDirectMirroringBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited bind(component, view, layoutId) resolves the binding for this layout, and the
    // cast narrows its ViewDataBinding result to this type.
    return (ActivityDirectMirroringBinding)bind(component, view, R.layout.activity_direct_mirroring);
  }
}
