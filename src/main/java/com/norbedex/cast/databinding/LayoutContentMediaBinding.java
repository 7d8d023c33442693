/*
 * Wraps the media content layout, whose ConstraintLayout root holds a single RecyclerView for the
 * album list. inflate builds the view tree and bind resolves the RecyclerView, so a binding exists
 * only when that view is found.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

public final class LayoutContentMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rcvAlbum;

  private LayoutContentMediaBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rcvAlbum) {
    this.rootView = rootView;
    this.rcvAlbum = rcvAlbum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutContentMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutContentMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_content_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutContentMediaBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the labelled block has a single exit. A missing rcvAlbum breaks out to the
    // error below, which names R.id.rcvAlbum by its resource name.
    missingId: {
      id = R.id.rcvAlbum;
      RecyclerView rcvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rcvAlbum == null) {
        break missingId;
      }

      return new LayoutContentMediaBinding((ConstraintLayout) rootView, rcvAlbum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
