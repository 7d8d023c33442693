/*
 * Binds the item_audio_drag layout, whose RelativeLayout root holds two image views, a Lottie
 * animation view and two text views. inflate always hands its freshly inflated root to bind. bind
 * resolves the five children in a fixed order and exposes the root twice, once through getRoot and
 * once as rlItem. Any missing child stops construction with a NullPointerException that names its
 * resource.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.norbedex.cast.R;

public final class ItemAudioDragBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgVideoOffline;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final LottieAnimationView imvVideoDragItemPlaying;

  /**
   * This is the same object that getRoot returns. bind assigns it from the root without a lookup,
   * so it can never be the cause of a missing-view error.
   */
  @NonNull
  public final RelativeLayout rlItem;

  @NonNull
  public final TextView tvVideoDragItemName;

  @NonNull
  public final TextView tvVideoDragItemTime;

  private ItemAudioDragBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgVideoOffline, @NonNull ImageView imvClose,
      @NonNull LottieAnimationView imvVideoDragItemPlaying, @NonNull RelativeLayout rlItem,
      @NonNull TextView tvVideoDragItemName, @NonNull TextView tvVideoDragItemTime) {
    this.rootView = rootView;
    this.imgVideoOffline = imgVideoOffline;
    this.imvClose = imvClose;
    this.imvVideoDragItemPlaying = imvVideoDragItemPlaying;
    this.rlItem = rlItem;
    this.tvVideoDragItemName = tvVideoDragItemName;
    this.tvVideoDragItemTime = tvVideoDragItemTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioDragBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioDragBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose so the call returns the item root, not the parent. Attaching is
    // done separately below when the caller asks for it.
    View root = inflater.inflate(R.layout.item_audio_drag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioDragBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // The lookups run top to bottom, and the first null ends the block with id pointing at that
    // view.
    missingId: {
      id = R.id.img_video_offline;
      ImageView imgVideoOffline = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoOffline == null) {
        break missingId;
      }

      id = R.id.imv_close;
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.imvVideoDragItemPlaying;
      // The generic lookup returns the view under this id typed as LottieAnimationView. If the
      // layout holds a different class under this id, the assignment fails with a cast error, not
      // the missing-view message.
      LottieAnimationView imvVideoDragItemPlaying = ViewBindings.findChildViewById(rootView, id);
      if (imvVideoDragItemPlaying == null) {
        break missingId;
      }

      // The root fills rlItem directly, so id is not reassigned here. A failure on the next lookup
      // still reports tvVideoDragItemName.
      RelativeLayout rlItem = (RelativeLayout) rootView;

      id = R.id.tvVideoDragItemName;
      TextView tvVideoDragItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDragItemName == null) {
        break missingId;
      }

      id = R.id.tvVideoDragItemTime;
      TextView tvVideoDragItemTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDragItemTime == null) {
        break missingId;
      }

      return new ItemAudioDragBinding((RelativeLayout) rootView, imgVideoOffline, imvClose,
          imvVideoDragItemPlaying, rlItem, tvVideoDragItemName, tvVideoDragItemTime);
    }
    // Only reached through a break. getResourceName turns the stored id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
