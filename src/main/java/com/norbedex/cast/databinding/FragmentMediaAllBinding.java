/*
 * Holds typed references to the progress bar and list of the fragment_media_all layout. Either
 * inflate overload builds the tree and hands its root to bind. bind looks up both views by id and
 * builds the instance only if both exist; otherwise it throws with the missing id's name.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

public final class FragmentMediaAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar pgLoading;

  @NonNull
  public final RecyclerView rcvListMedia;

  private FragmentMediaAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar pgLoading, @NonNull RecyclerView rcvListMedia) {
    this.rootView = rootView;
    this.pgLoading = pgLoading;
    this.rcvListMedia = rcvListMedia;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMediaAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMediaAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params here; attaching happens in the next step and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_media_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMediaAllBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // pg_loading is checked first, so if both views are missing only pg_loading is named in the
      // exception.
      id = R.id.pg_loading;
      ProgressBar pgLoading = ViewBindings.findChildViewById(rootView, id);
      if (pgLoading == null) {
        break missingId;
      }

      id = R.id.rcv_list_media;
      RecyclerView rcvListMedia = ViewBindings.findChildViewById(rootView, id);
      if (rcvListMedia == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentMediaAllBinding((ConstraintLayout) rootView, pgLoading, rcvListMedia);
    }
    // Builds the message from the full resource name of whichever id failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
