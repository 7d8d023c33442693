/*
 * Gives typed access to the views of the activity_media_list layout: a progress bar, two
 * RecyclerViews, a FrameLayout named mainAdsNative and two included layouts exposed through their
 * own binding classes. bind checks six ids in a fixed order and stops at the first one missing,
 * throwing an exception that names it; otherwise every field is set and the object is returned.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

public final class ActivityMediaListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Binding of the included header, made by ViewHeaderBinding.bind from the view with id
   * actMediaListHeader.
   */
  @NonNull
  public final ViewHeaderBinding actMediaListHeader;

  @NonNull
  public final ProgressBar actMediaListProgress;

  @NonNull
  public final RecyclerView actMediaListRcv;

  /**
   * Binding of the layout included under id emptyData; its child views are reached through this
   * object.
   */
  @NonNull
  public final ViewEmptyBinding emptyData;

  /**
   * Unlike the other activity bindings here, this field is a FrameLayout found under id
   * mainAdsNative, not an IkmWidgetAdView under main_ads_native.
   */
  @NonNull
  public final FrameLayout mainAdsNative;

  @NonNull
  public final RecyclerView rvAlbum;

  private ActivityMediaListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewHeaderBinding actMediaListHeader, @NonNull ProgressBar actMediaListProgress,
      @NonNull RecyclerView actMediaListRcv, @NonNull ViewEmptyBinding emptyData,
      @NonNull FrameLayout mainAdsNative, @NonNull RecyclerView rvAlbum) {
    this.rootView = rootView;
    this.actMediaListHeader = actMediaListHeader;
    this.actMediaListProgress = actMediaListProgress;
    this.actMediaListRcv = actMediaListRcv;
    this.emptyData = emptyData;
    this.mainAdsNative = mainAdsNative;
    this.rvAlbum = rvAlbum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout parameters; the manual addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_media_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block; id then holds the id that was not found.
    missingId: {
      id = R.id.actMediaListHeader;
      View actMediaListHeader = ViewBindings.findChildViewById(rootView, id);
      if (actMediaListHeader == null) {
        break missingId;
      }
      // The header is wrapped before the progress bar is looked up, so this nested bind runs even
      // when a later id turns out to be missing.
      ViewHeaderBinding binding_actMediaListHeader = ViewHeaderBinding.bind(actMediaListHeader);

      id = R.id.actMediaListProgress;
      ProgressBar actMediaListProgress = ViewBindings.findChildViewById(rootView, id);
      if (actMediaListProgress == null) {
        break missingId;
      }

      id = R.id.actMediaListRcv;
      RecyclerView actMediaListRcv = ViewBindings.findChildViewById(rootView, id);
      if (actMediaListRcv == null) {
        break missingId;
      }

      id = R.id.emptyData;
      View emptyData = ViewBindings.findChildViewById(rootView, id);
      if (emptyData == null) {
        break missingId;
      }
      // Same pattern for the second include: the raw view is found, then ViewEmptyBinding.bind
      // wraps it and only the wrapper is kept.
      ViewEmptyBinding binding_emptyData = ViewEmptyBinding.bind(emptyData);

      id = R.id.mainAdsNative;
      FrameLayout mainAdsNative = ViewBindings.findChildViewById(rootView, id);
      if (mainAdsNative == null) {
        break missingId;
      }

      id = R.id.rvAlbum;
      RecyclerView rvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbum == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all six lookups succeed, so a root
      // of another type throws ClassCastException at this point.
      return new ActivityMediaListBinding((ConstraintLayout) rootView, binding_actMediaListHeader,
          actMediaListProgress, actMediaListRcv, binding_emptyData, mainAdsNative, rvAlbum);
    }
    // The message carries the resource name of the failed id, so a missing rvAlbum is reported by
    // that id's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
