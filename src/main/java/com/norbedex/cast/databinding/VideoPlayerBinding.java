/*
 * Connects the video_player layout to typed fields: a buffering label and a VideoView inside a
 * ConstraintLayout root. inflate builds the views without attaching them and adds them to a parent
 * only on request. bind then finds both children by ID and fails on the first one absent. The
 * binding holds only final references.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

public final class VideoPlayerBinding implements ViewBinding {
  /**
   * Private and read through getRoot, which returns it as a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bufferingTextview;

  @NonNull
  public final VideoView videoview;

  private VideoPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bufferingTextview, @NonNull VideoView videoview) {
    this.rootView = rootView;
    this.bufferingTextview = bufferingTextview;
    this.videoview = videoview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root, which bind needs for the
    // lookups and the cast.
    View root = inflater.inflate(R.layout.video_player, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing is reported by its ID.
    int id;
    // The block exits early on the first null lookup, leaving id set to that view's ID. If the
    // buffering label is present but the video view is not, id is R.id.videoview.
    missingId: {
      id = R.id.buffering_textview;
      TextView bufferingTextview = ViewBindings.findChildViewById(rootView, id);
      if (bufferingTextview == null) {
        break missingId;
      }

      id = R.id.videoview;
      VideoView videoview = ViewBindings.findChildViewById(rootView, id);
      if (videoview == null) {
        break missingId;
      }

      // Reached only when both views are found. A root of another type fails this cast with
      // ClassCastException.
      return new VideoPlayerBinding((ConstraintLayout) rootView, bufferingTextview, videoview);
    }
    // Converts the ID to its full resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
