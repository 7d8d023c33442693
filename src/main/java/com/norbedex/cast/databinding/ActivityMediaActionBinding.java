/*
 * Gives typed access to the views of the activity_media_action layout: a video view, a photo
 * image, a progress bar, a start button, an ad widget and an included header wrapped in its own
 * binding. inflate creates the layout and calls bind; bind checks eight ids in order and either
 * builds the object with every field set or throws naming the first id it could not find.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortalor.android.sdk.widgets.IkmWidgetAdView;
import com.norbedex.cast.R;

public final class ActivityMediaActionBinding implements ViewBinding {
  /**
   * Set from the view bind receives; it is cast to ConstraintLayout only at the constructor call,
   * after every id has been found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnStartCast;

  @NonNull
  public final ImageView imvPhotoAction;

  @NonNull
  public final ViewHeaderBinding include3;

  @NonNull
  public final LinearLayout linearVideoView;

  @NonNull
  public final IkmWidgetAdView mainAdsNative;

  @NonNull
  public final VideoView myvideoview;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rltNativeAds;

  /**
   * Private, so the only way to get an instance is through bind with every view found.
   */
  private ActivityMediaActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnStartCast, @NonNull ImageView imvPhotoAction,
      @NonNull ViewHeaderBinding include3, @NonNull LinearLayout linearVideoView,
      @NonNull IkmWidgetAdView mainAdsNative, @NonNull VideoView myvideoview,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rltNativeAds) {
    this.rootView = rootView;
    this.btnStartCast = btnStartCast;
    this.imvPhotoAction = imvPhotoAction;
    this.include3 = include3;
    this.linearVideoView = linearVideoView;
    this.mainAdsNative = mainAdsNative;
    this.myvideoview = myvideoview;
    this.progressBar = progressBar;
    this.rltNativeAds = rltNativeAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMediaActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMediaActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout parameters, and the view is added by hand when attachToParent is
    // true; a null parent works only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_media_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMediaActionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this labeled block, so the code after it runs only when a
    // required view is missing, with id holding that view's id.
    missingId: {
      // Ids here use underscores while fields use camelCase, so the field btnStartCast maps to the
      // id btn_startCast.
      id = R.id.btn_startCast;
      TextView btnStartCast = ViewBindings.findChildViewById(rootView, id);
      if (btnStartCast == null) {
        break missingId;
      }

      id = R.id.imv_photoAction;
      ImageView imvPhotoAction = ViewBindings.findChildViewById(rootView, id);
      if (imvPhotoAction == null) {
        break missingId;
      }

      id = R.id.include3;
      // Kept as a plain View because it is handed to ViewHeaderBinding.bind and only that binding
      // is stored in include3.
      View include3 = ViewBindings.findChildViewById(rootView, id);
      if (include3 == null) {
        break missingId;
      }
      ViewHeaderBinding binding_include3 = ViewHeaderBinding.bind(include3);

      id = R.id.linear_videoView;
      LinearLayout linearVideoView = ViewBindings.findChildViewById(rootView, id);
      if (linearVideoView == null) {
        break missingId;
      }

      id = R.id.main_ads_native;
      IkmWidgetAdView mainAdsNative = ViewBindings.findChildViewById(rootView, id);
      if (mainAdsNative == null) {
        break missingId;
      }

      id = R.id.myvideoview;
      VideoView myvideoview = ViewBindings.findChildViewById(rootView, id);
      if (myvideoview == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Last lookup: if only rlt_native_ads is missing, the seven earlier checks pass and the
      // message names this id.
      id = R.id.rlt_native_ads;
      RelativeLayout rltNativeAds = ViewBindings.findChildViewById(rootView, id);
      if (rltNativeAds == null) {
        break missingId;
      }

      // The ConstraintLayout cast happens only here, after all eight lookups, so a root of another
      // type passes the id checks and then throws ClassCastException.
      return new ActivityMediaActionBinding((ConstraintLayout) rootView, btnStartCast,
          imvPhotoAction, binding_include3, linearVideoView, mainAdsNative, myvideoview, progressBar,
          rltNativeAds);
    }
    // getResourceName gives the full package:type/name form of the failed id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
