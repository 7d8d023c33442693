/*
 * Typed handle on activity_history_browser exposing five views: an image, two LinearLayouts, the
 * mainAdsNative view and a RecyclerView. Callers get it through inflate or bind, each of which
 * gives this layout's id to the data binding library. The library builds the implementation, which
 * looks up the views and passes them to the constructor. There they stay fixed for the life of the
 * binding.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbedex.cast.R;

/**
 * Typed view fields for activity_history_browser.
 */
public abstract class ActivityHistoryBrowserBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imvNoFile;

  @NonNull
  public final android.widget.LinearLayout llBack;

  @NonNull
  public final android.widget.LinearLayout llDeleteAll;

  @NonNull
  public final com.dortalor.android.sdk.widgets.IkmWidgetAdView mainAdsNative;

  /**
   * The RecyclerView for the history list. Nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView rcvHistory;

  /**
   * llBack and llDeleteAll share a type, so swapping their parameters or the implementation's slot
   * order would still compile but put the views in the wrong fields.
   */
  public ActivityHistoryBrowserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imvNoFile,
      android.widget.LinearLayout llBack,
      android.widget.LinearLayout llDeleteAll,
      com.dortalor.android.sdk.widgets.IkmWidgetAdView mainAdsNative,
      androidx.recyclerview.widget.RecyclerView rcvHistory) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imvNoFile = imvNoFile;
    this.llBack = llBack;
    this.llDeleteAll = llDeleteAll;
    this.mainAdsNative = mainAdsNative;
    this.rcvHistory = rcvHistory;
  }

  /**
   * Inflates with the default component. root gives layout parameters and becomes the parent only
   * when attachToRoot is true.
   */
  @NonNull
  public static ActivityHistoryBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityHistoryBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<ActivityHistoryBrowserBinding>inflateInternal(inflater, R.layout.activity_history_browser, root, attachToRoot, component);
  }
  /**
   * Inflates detached, using the default component.
   */
  @NonNull
  public static ActivityHistoryBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates detached with a component supplied by the caller.
   */
  @Deprecated
  @NonNull
  public static ActivityHistoryBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<ActivityHistoryBrowserBinding>inflateInternal(inflater, R.layout.activity_history_browser, null, false, component);
  }
  /**
   * Expects a view inflated from activity_history_browser.
   */
  public static ActivityHistoryBrowserBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Casts the library's result to this type for this layout's id.
   */
  @Deprecated
  public static ActivityHistoryBrowserBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityHistoryBrowserBinding)bind(component, view, R.layout.activity_history_browser);
  }
}
