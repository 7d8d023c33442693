/*
 * Binds the layout_item_video layout, whose root is a ConstraintLayout, to its two required
 * children: an image view and a time text view. inflate builds the tree and passes it to bind.
 * bind returns the binding when both children are found and otherwise throws, naming the missing
 * ID.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

public final class LayoutItemVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgVideoOffline;

  @NonNull
  public final TextView tvTime;

  private LayoutItemVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgVideoOffline, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgVideoOffline = imgVideoOffline;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutItemVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has only the layout parameters its
    // layout file yields.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutItemVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to derive layout parameters here. addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_item_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutItemVideoBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID below.
    int id;
    // img_video_offline is checked first. If it and tv_time are both missing, the message names
    // img_video_offline, and tv_time is never searched.
    missingId: {
      id = R.id.img_video_offline;
      ImageView imgVideoOffline = ViewBindings.findChildViewById(rootView, id);
      if (imgVideoOffline == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutItemVideoBinding((ConstraintLayout) rootView, imgVideoOffline, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
