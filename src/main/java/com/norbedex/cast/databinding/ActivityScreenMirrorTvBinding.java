/*
 * Gives typed, non-null references to the views of the activity_screen_mirror_tv layout: a button,
 * a progress bar, a scroll view, a video view, an ad widget from an imported SDK and a nested
 * binding for the header. The static inflate and bind overloads create the binding from
 * R.layout.activity_screen_mirror_tv or attach it to an existing tree. The forms without a
 * component pass DataBindingUtil.getDefaultComponent(), and a subclass supplies the views to the
 * constructor.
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

public abstract class ActivityScreenMirrorTvBinding extends ViewDataBinding {
  @NonNull
  public final Button btnAction;

  /**
   * A ViewHeaderBinding rather than a View: its own fields reach the header layout's views, and
   * its getRoot() returns the header's top view.
   */
  @NonNull
  public final ViewHeaderBinding header;

  /**
   * Typed as IkmWidgetAdView from an imported SDK package, so this binding needs that SDK on the
   * classpath.
   */
  @NonNull
  public final IkmWidgetAdView mainAdsNative;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ScrollView scrollView3;

  @NonNull
  public final VideoView videoView;

  /**
   * Stores each view in the field of the same name, so the subclass must pass the views in this
   * order.
   */
  public ActivityScreenMirrorTvBinding(Object _bindingComponent, View _root, int _localFieldCount,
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

  /**
   * With attachToRoot false, root only supplies layout parameters.
   */
  @NonNull
  public static ActivityScreenMirrorTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScreenMirrorTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityScreenMirrorTvBinding>inflateInternal(inflater, R.layout.activity_screen_mirror_tv, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScreenMirrorTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityScreenMirrorTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityScreenMirrorTvBinding>inflateInternal(inflater, R.layout.activity_screen_mirror_tv, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_screen_mirror_tv; the cast in the overload below
   * assumes the view came from that layout.
   */
  public static ActivityScreenMirrorTvBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScreenMirrorTvBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityScreenMirrorTvBinding)bind(component, view, R.layout.activity_screen_mirror_tv);
  }
}
