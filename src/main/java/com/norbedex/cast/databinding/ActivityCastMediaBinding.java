/*
 * Gives typed access to every required view of the activity_cast_media layout, so callers never
 * look views up by id themselves. A binding is created along the path inflate, then bind, then the
 * private constructor. bind looks up each child id under the given root and turns the nested
 * header into its own ViewHeaderBinding. It builds the object only once every lookup has
 * succeeded, and otherwise throws a NullPointerException naming the first id it could not find.
 * Each instance only holds view references fixed at construction, and getRoot hands back the
 * ConstraintLayout everything was found under.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortalor.android.sdk.widgets.IkmWidgetAdView;
import com.norbedex.cast.R;
import com.norbedex.cast.helper.customview.CustomViewPager;

/**
 * Every field is final and assigned exactly once in the constructor, so a binding can never point
 * at a different view later. The view fields are public so callers read them directly instead of
 * going through getters.
 */
public final class ActivityCastMediaBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is the same object bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the other fields, this holds a nested binding rather than a raw view. It is built by
   * ViewHeaderBinding.bind from the child found under this id, so the header's own children are
   * reached through this object.
   */
  @NonNull
  public final ViewHeaderBinding actMediaListTool;

  /**
   * The declared type must match the class of the view actually inflated for this id. bind assigns
   * the generic lookup result to this type, so a mismatch fails with ClassCastException inside
   * bind instead of the missing-view error.
   */
  @NonNull
  public final RelativeLayout ctCastPhotoControl;

  @NonNull
  public final ConstraintLayout ctCastPhotoControlCenter;

  @NonNull
  public final ConstraintLayout ctCastVideoVolumeDown;

  @NonNull
  public final ConstraintLayout ctCastVideoVolumeMute;

  @NonNull
  public final ConstraintLayout ctCastVideoVolumeUp;

  /**
   * This is a LinearLayout even though it shares the ct prefix with the ConstraintLayout fields
   * around it. Code that casts or sets layout params on it must follow this declared type, not the
   * name.
   */
  @NonNull
  public final LinearLayout ctLayoutAudio;

  @NonNull
  public final ConstraintLayout ctLayoutDisplay;

  @NonNull
  public final ConstraintLayout ctLayoutPhoto;

  @NonNull
  public final ConstraintLayout ctLayoutVideo;

  @NonNull
  public final ConstraintLayout ctLayoutVideoAudio;

  @NonNull
  public final ImageView imvCastAudioImg;

  @NonNull
  public final ImageView imvCastPhotoList;

  /**
   * AppCompatImageView and plain ImageView are mixed across these fields. Each field takes
   * whatever type is declared for it, so swapping one for the other changes what callers can
   * assign it to.
   */
  @NonNull
  public final AppCompatImageView imvCastPhotoNext;

  @NonNull
  public final AppCompatImageView imvCastPhotoPause;

  @NonNull
  public final AppCompatImageView imvCastPhotoPre;

  @NonNull
  public final AppCompatImageView imvCastPhotoRotate;

  @NonNull
  public final ImageView imvCastVideoForward;

  @NonNull
  public final ImageView imvCastVideoImg;

  @NonNull
  public final ImageView imvCastVideoNext;

  @NonNull
  public final ImageView imvCastVideoPause;

  @NonNull
  public final ImageView imvCastVideoPlay;

  @NonNull
  public final ImageView imvCastVideoPre;

  @NonNull
  public final AppCompatImageView imvCastVideoQuicklyList;

  @NonNull
  public final ImageView imvCastVideoRewind;

  @NonNull
  public final AppCompatImageView imvCastVideoStop;

  @NonNull
  public final AppCompatImageView ivCastPhotoStop;

  @NonNull
  public final LinearLayout linearButton;

  @NonNull
  public final LinearLayout linearControl;

  @NonNull
  public final LinearLayout linearTime;

  @NonNull
  public final LinearLayout linearTimeAudio;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout llAudioTimeContainer;

  @NonNull
  public final LinearLayout llPlayList;

  /**
   * This ad widget is required like every other view here. If bind cannot find it under the root,
   * bind throws before any binding exists.
   */
  @NonNull
  public final IkmWidgetAdView mainAdsNative;

  /**
   * The binding only holds the RecyclerView. Adapters and layout managers still have to be
   * attached by whoever uses the binding.
   */
  @NonNull
  public final RecyclerView rcvPhoto;

  @NonNull
  public final RecyclerView rcvPlaylist;

  /**
   * Both seek bars are handed out without listeners or ranges set. Progress limits and change
   * callbacks are the caller's responsibility.
   */
  @NonNull
  public final SeekBar sbCastAudioTime;

  @NonNull
  public final SeekBar sbCastVideoTime;

  @NonNull
  public final TextView tvCastAudioMaxTime;

  @NonNull
  public final TextView tvCastAudioTime;

  @NonNull
  public final TextView tvCastPhotoTime;

  @NonNull
  public final TextView tvCastPhotoTitle;

  @NonNull
  public final TextView tvCastVideoMaxTime;

  @NonNull
  public final TextView tvCastVideoTime;

  @NonNull
  public final TextView tvCastVideoTitle;

  /**
   * vpImage is typed as the app's own CustomViewPager. The view inflated for R.id.vpImage must be
   * that class for bind's assignment to succeed.
   */
  @NonNull
  public final CustomViewPager vpImage;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already been
   * checked for null there. The parameter order must match the argument list in bind's return
   * statement exactly. Many parameters share a type, so swapping two would still compile but would
   * wire the wrong view to a field.
   */
  private ActivityCastMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewHeaderBinding actMediaListTool, @NonNull RelativeLayout ctCastPhotoControl,
      @NonNull ConstraintLayout ctCastPhotoControlCenter,
      @NonNull ConstraintLayout ctCastVideoVolumeDown,
      @NonNull ConstraintLayout ctCastVideoVolumeMute,
      @NonNull ConstraintLayout ctCastVideoVolumeUp, @NonNull LinearLayout ctLayoutAudio,
      @NonNull ConstraintLayout ctLayoutDisplay, @NonNull ConstraintLayout ctLayoutPhoto,
      @NonNull ConstraintLayout ctLayoutVideo, @NonNull ConstraintLayout ctLayoutVideoAudio,
      @NonNull ImageView imvCastAudioImg, @NonNull ImageView imvCastPhotoList,
      @NonNull AppCompatImageView imvCastPhotoNext,
      @NonNull AppCompatImageView imvCastPhotoPause,
      @NonNull AppCompatImageView imvCastPhotoPre,
      @NonNull AppCompatImageView imvCastPhotoRotate, @NonNull ImageView imvCastVideoForward,
      @NonNull ImageView imvCastVideoImg, @NonNull ImageView imvCastVideoNext,
      @NonNull ImageView imvCastVideoPause, @NonNull ImageView imvCastVideoPlay,
      @NonNull ImageView imvCastVideoPre,
      @NonNull AppCompatImageView imvCastVideoQuicklyList, @NonNull ImageView imvCastVideoRewind,
      @NonNull AppCompatImageView imvCastVideoStop,
      @NonNull AppCompatImageView ivCastPhotoStop, @NonNull LinearLayout linearButton,
      @NonNull LinearLayout linearControl, @NonNull LinearLayout linearTime,
      @NonNull LinearLayout linearTimeAudio, @NonNull LinearLayout ll1,
      @NonNull LinearLayout llAudioTimeContainer, @NonNull LinearLayout llPlayList,
      @NonNull IkmWidgetAdView mainAdsNative, @NonNull RecyclerView rcvPhoto,
      @NonNull RecyclerView rcvPlaylist, @NonNull SeekBar sbCastAudioTime,
      @NonNull SeekBar sbCastVideoTime, @NonNull TextView tvCastAudioMaxTime,
      @NonNull TextView tvCastAudioTime, @NonNull TextView tvCastPhotoTime,
      @NonNull TextView tvCastPhotoTitle, @NonNull TextView tvCastVideoMaxTime,
      @NonNull TextView tvCastVideoTime, @NonNull TextView tvCastVideoTitle,
      @NonNull CustomViewPager vpImage) {
    // The constructor only stores references and attaches no listeners or state, so building a
    // binding has no visible effect on the views.
    this.rootView = rootView;
    this.actMediaListTool = actMediaListTool;
    this.ctCastPhotoControl = ctCastPhotoControl;
    this.ctCastPhotoControlCenter = ctCastPhotoControlCenter;
    this.ctCastVideoVolumeDown = ctCastVideoVolumeDown;
    this.ctCastVideoVolumeMute = ctCastVideoVolumeMute;
    this.ctCastVideoVolumeUp = ctCastVideoVolumeUp;
    this.ctLayoutAudio = ctLayoutAudio;
    this.ctLayoutDisplay = ctLayoutDisplay;
    this.ctLayoutPhoto = ctLayoutPhoto;
    this.ctLayoutVideo = ctLayoutVideo;
    this.ctLayoutVideoAudio = ctLayoutVideoAudio;
    this.imvCastAudioImg = imvCastAudioImg;
    this.imvCastPhotoList = imvCastPhotoList;
    this.imvCastPhotoNext = imvCastPhotoNext;
    this.imvCastPhotoPause = imvCastPhotoPause;
    this.imvCastPhotoPre = imvCastPhotoPre;
    this.imvCastPhotoRotate = imvCastPhotoRotate;
    this.imvCastVideoForward = imvCastVideoForward;
    this.imvCastVideoImg = imvCastVideoImg;
    this.imvCastVideoNext = imvCastVideoNext;
    this.imvCastVideoPause = imvCastVideoPause;
    this.imvCastVideoPlay = imvCastVideoPlay;
    this.imvCastVideoPre = imvCastVideoPre;
    this.imvCastVideoQuicklyList = imvCastVideoQuicklyList;
    this.imvCastVideoRewind = imvCastVideoRewind;
    this.imvCastVideoStop = imvCastVideoStop;
    this.ivCastPhotoStop = ivCastPhotoStop;
    this.linearButton = linearButton;
    this.linearControl = linearControl;
    this.linearTime = linearTime;
    this.linearTimeAudio = linearTimeAudio;
    this.ll1 = ll1;
    this.llAudioTimeContainer = llAudioTimeContainer;
    this.llPlayList = llPlayList;
    this.mainAdsNative = mainAdsNative;
    this.rcvPhoto = rcvPhoto;
    this.rcvPlaylist = rcvPlaylist;
    this.sbCastAudioTime = sbCastAudioTime;
    this.sbCastVideoTime = sbCastVideoTime;
    this.tvCastAudioMaxTime = tvCastAudioMaxTime;
    this.tvCastAudioTime = tvCastAudioTime;
    this.tvCastPhotoTime = tvCastPhotoTime;
    this.tvCastPhotoTitle = tvCastPhotoTitle;
    this.tvCastVideoMaxTime = tvCastVideoMaxTime;
    this.tvCastVideoTime = tvCastVideoTime;
    this.tvCastVideoTitle = tvCastVideoTitle;
    this.vpImage = vpImage;
  }

  /**
   * Returns the root handed to bind. After the inflate overloads run, that root is the inflated
   * layout, ready to pass to setContentView or to add to a container.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, by delegating null and false to the three-argument
   * overload. The root's layout params from the XML therefore get no parent to be generated
   * against.
   */
  @NonNull
  public static ActivityCastMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCastMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching is requested. That way root is the
    // layout's own top view; with true, the inflater would return the parent instead, and bind
    // would search the wrong view.
    View root = inflater.inflate(R.layout.activity_cast_media, parent, false);
    // Attaching is done by hand after inflation. Calling this with attachToParent true and a null
    // parent fails with a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a view hierarchy that has already been inflated and does no inflation itself. The
   * rootView passed in must be a ConstraintLayout, or the cast before construction throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityCastMediaBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break out of the block below it
    // still names the view that was missing.
    int id;
    // Any failed lookup breaks out of this labeled block straight to the throw at the end of the
    // method. Reaching the return inside the block means every required view was found.
    missingId: {
      id = R.id.actMediaListTool;
      View actMediaListTool = ViewBindings.findChildViewById(rootView, id);
      if (actMediaListTool == null) {
        break missingId;
      }
      // The nested header binding is built as soon as its container view is found, before the
      // remaining ids are checked. If a later view turns out to be missing, this binding is simply
      // discarded.
      ViewHeaderBinding binding_actMediaListTool = ViewHeaderBinding.bind(actMediaListTool);

      id = R.id.ctCastPhotoControl;
      // The generic lookup result is assigned to RelativeLayout. A view of another class under
      // this id fails here with ClassCastException, not with the missing-view message.
      RelativeLayout ctCastPhotoControl = ViewBindings.findChildViewById(rootView, id);
      if (ctCastPhotoControl == null) {
        break missingId;
      }

      id = R.id.ctCastPhotoControlCenter;
      ConstraintLayout ctCastPhotoControlCenter = ViewBindings.findChildViewById(rootView, id);
      if (ctCastPhotoControlCenter == null) {
        break missingId;
      }

      id = R.id.ctCastVideoVolumeDown;
      ConstraintLayout ctCastVideoVolumeDown = ViewBindings.findChildViewById(rootView, id);
      if (ctCastVideoVolumeDown == null) {
        break missingId;
      }

      id = R.id.ctCastVideoVolumeMute;
      ConstraintLayout ctCastVideoVolumeMute = ViewBindings.findChildViewById(rootView, id);
      if (ctCastVideoVolumeMute == null) {
        break missingId;
      }

      id = R.id.ctCastVideoVolumeUp;
      ConstraintLayout ctCastVideoVolumeUp = ViewBindings.findChildViewById(rootView, id);
      if (ctCastVideoVolumeUp == null) {
        break missingId;
      }

      id = R.id.ctLayoutAudio;
      LinearLayout ctLayoutAudio = ViewBindings.findChildViewById(rootView, id);
      if (ctLayoutAudio == null) {
        break missingId;
      }

      id = R.id.ctLayoutDisplay;
      ConstraintLayout ctLayoutDisplay = ViewBindings.findChildViewById(rootView, id);
      if (ctLayoutDisplay == null) {
        break missingId;
      }

      id = R.id.ctLayoutPhoto;
      ConstraintLayout ctLayoutPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ctLayoutPhoto == null) {
        break missingId;
      }

      id = R.id.ctLayoutVideo;
      ConstraintLayout ctLayoutVideo = ViewBindings.findChildViewById(rootView, id);
      if (ctLayoutVideo == null) {
        break missingId;
      }

      id = R.id.ctLayoutVideoAudio;
      ConstraintLayout ctLayoutVideoAudio = ViewBindings.findChildViewById(rootView, id);
      if (ctLayoutVideoAudio == null) {
        break missingId;
      }

      id = R.id.imvCastAudioImg;
      ImageView imvCastAudioImg = ViewBindings.findChildViewById(rootView, id);
      if (imvCastAudioImg == null) {
        break missingId;
      }

      id = R.id.imvCastPhotoList;
      ImageView imvCastPhotoList = ViewBindings.findChildViewById(rootView, id);
      if (imvCastPhotoList == null) {
        break missingId;
      }

      // For example, if imvCastPhotoNext is absent, id still equals R.id.imvCastPhotoNext when the
      // break fires. The exception message then names that resource.
      id = R.id.imvCastPhotoNext;
      AppCompatImageView imvCastPhotoNext = ViewBindings.findChildViewById(rootView, id);
      if (imvCastPhotoNext == null) {
        break missingId;
      }

      id = R.id.imvCastPhotoPause;
      AppCompatImageView imvCastPhotoPause = ViewBindings.findChildViewById(rootView, id);
      if (imvCastPhotoPause == null) {
        break missingId;
      }

      id = R.id.imvCastPhotoPre;
      AppCompatImageView imvCastPhotoPre = ViewBindings.findChildViewById(rootView, id);
      if (imvCastPhotoPre == null) {
        break missingId;
      }

      id = R.id.imvCastPhotoRotate;
      AppCompatImageView imvCastPhotoRotate = ViewBindings.findChildViewById(rootView, id);
      if (imvCastPhotoRotate == null) {
        break missingId;
      }

      id = R.id.imvCastVideoForward;
      ImageView imvCastVideoForward = ViewBindings.findChildViewById(rootView, id);
      if (imvCastVideoForward == null) {
        break missingId;
      }

      id = R.id.imvCastVideoImg;
      ImageView imvCastVideoImg = ViewBindings.findChildViewById(rootView, id);
      if (imvCastVideoImg == null) {
        break missingId;
      }

      id = R.id.imvCastVideoNext;
      ImageView imvCastVideoNext = ViewBindings.findChildViewById(rootView, id);
      if (imvCastVideoNext == null) {
        break missingId;
      }

      id = R.id.imvCastVideoPause;
      ImageView imvCastVideoPause = ViewBindings.findChildViewById(rootView, id);
      if (imvCastVideoPause == null) {
        break missingId;
      }

      id = R.id.imvCastVideoPlay;
      ImageView imvCastVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (imvCastVideoPlay == null) {
        break missingId;
      }

      id = R.id.imvCastVideoPre;
      ImageView imvCastVideoPre = ViewBindings.findChildViewById(rootView, id);
      if (imvCastVideoPre == null) {
        break missingId;
      }

      id = R.id.imvCastVideoQuicklyList;
      AppCompatImageView imvCastVideoQuicklyList = ViewBindings.findChildViewById(rootView, id);
      if (imvCastVideoQuicklyList == null) {
        break missingId;
      }

      id = R.id.imvCastVideoRewind;
      ImageView imvCastVideoRewind = ViewBindings.findChildViewById(rootView, id);
      if (imvCastVideoRewind == null) {
        break missingId;
      }

      id = R.id.imvCastVideoStop;
      AppCompatImageView imvCastVideoStop = ViewBindings.findChildViewById(rootView, id);
      if (imvCastVideoStop == null) {
        break missingId;
      }

      id = R.id.ivCastPhotoStop;
      AppCompatImageView ivCastPhotoStop = ViewBindings.findChildViewById(rootView, id);
      if (ivCastPhotoStop == null) {
        break missingId;
      }

      // The lookup uses the underscore-style resource id while the field name is camelCase.
      // Renaming the id in the layout breaks this R reference at compile time rather than at run
      // time.
      id = R.id.linear_button;
      LinearLayout linearButton = ViewBindings.findChildViewById(rootView, id);
      if (linearButton == null) {
        break missingId;
      }

      id = R.id.linear_control;
      LinearLayout linearControl = ViewBindings.findChildViewById(rootView, id);
      if (linearControl == null) {
        break missingId;
      }

      id = R.id.linear_time;
      LinearLayout linearTime = ViewBindings.findChildViewById(rootView, id);
      if (linearTime == null) {
        break missingId;
      }

      id = R.id.linear_time_audio;
      LinearLayout linearTimeAudio = ViewBindings.findChildViewById(rootView, id);
      if (linearTimeAudio == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.llAudioTimeContainer;
      LinearLayout llAudioTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (llAudioTimeContainer == null) {
        break missingId;
      }

      id = R.id.llPlayList;
      LinearLayout llPlayList = ViewBindings.findChildViewById(rootView, id);
      if (llPlayList == null) {
        break missingId;
      }

      // A missing ad view is treated the same as any other missing view: bind throws and no
      // binding is returned.
      id = R.id.main_ads_native;
      IkmWidgetAdView mainAdsNative = ViewBindings.findChildViewById(rootView, id);
      if (mainAdsNative == null) {
        break missingId;
      }

      id = R.id.rcvPhoto;
      RecyclerView rcvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rcvPhoto == null) {
        break missingId;
      }

      id = R.id.rcvPlaylist;
      RecyclerView rcvPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (rcvPlaylist == null) {
        break missingId;
      }

      id = R.id.sbCastAudioTime;
      SeekBar sbCastAudioTime = ViewBindings.findChildViewById(rootView, id);
      if (sbCastAudioTime == null) {
        break missingId;
      }

      id = R.id.sbCastVideoTime;
      SeekBar sbCastVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (sbCastVideoTime == null) {
        break missingId;
      }

      id = R.id.tvCastAudioMaxTime;
      TextView tvCastAudioMaxTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCastAudioMaxTime == null) {
        break missingId;
      }

      id = R.id.tvCastAudioTime;
      TextView tvCastAudioTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCastAudioTime == null) {
        break missingId;
      }

      id = R.id.tvCastPhotoTime;
      TextView tvCastPhotoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCastPhotoTime == null) {
        break missingId;
      }

      id = R.id.tvCastPhotoTitle;
      TextView tvCastPhotoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCastPhotoTitle == null) {
        break missingId;
      }

      id = R.id.tvCastVideoMaxTime;
      TextView tvCastVideoMaxTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCastVideoMaxTime == null) {
        break missingId;
      }

      id = R.id.tvCastVideoTime;
      TextView tvCastVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCastVideoTime == null) {
        break missingId;
      }

      id = R.id.tvCastVideoTitle;
      TextView tvCastVideoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCastVideoTitle == null) {
        break missingId;
      }

      // This is the last lookup. Because the checks run in a fixed order and stop at the first
      // miss, only the earliest absent id is reported even when several are missing.
      id = R.id.vpImage;
      CustomViewPager vpImage = ViewBindings.findChildViewById(rootView, id);
      if (vpImage == null) {
        break missingId;
      }

      // Reaching this point means every local is non-null. The root is cast to ConstraintLayout
      // here, and the header is passed as its binding rather than as the raw view.
      return new ActivityCastMediaBinding((ConstraintLayout) rootView, binding_actMediaListTool,
          ctCastPhotoControl, ctCastPhotoControlCenter, ctCastVideoVolumeDown,
          ctCastVideoVolumeMute, ctCastVideoVolumeUp, ctLayoutAudio, ctLayoutDisplay, ctLayoutPhoto,
          ctLayoutVideo, ctLayoutVideoAudio, imvCastAudioImg, imvCastPhotoList, imvCastPhotoNext,
          imvCastPhotoPause, imvCastPhotoPre, imvCastPhotoRotate, imvCastVideoForward,
          imvCastVideoImg, imvCastVideoNext, imvCastVideoPause, imvCastVideoPlay, imvCastVideoPre,
          imvCastVideoQuicklyList, imvCastVideoRewind, imvCastVideoStop, ivCastPhotoStop,
          linearButton, linearControl, linearTime, linearTimeAudio, ll1, llAudioTimeContainer,
          llPlayList, mainAdsNative, rcvPhoto, rcvPlaylist, sbCastAudioTime, sbCastVideoTime,
          tvCastAudioMaxTime, tvCastAudioTime, tvCastPhotoTime, tvCastPhotoTitle,
          tvCastVideoMaxTime, tvCastVideoTime, tvCastVideoTitle, vpImage);
    }
    // Turns the numeric id into the full resource name, in the form package:id/entry, so the error
    // message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as a NullPointerException carrying that name. A caller that catches this learns
    // which id failed, but gets no partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
