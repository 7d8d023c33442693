/*
 * Binds item_file_type, a ConstraintLayout root holding a CardView, two image views and three text
 * views for name, format and quality. inflate inflates the layout and passes the root to bind.
 * bind resolves the six children in a fixed order and stops at the first missing one, throwing
 * with its resource name; otherwise it wraps all of them. Callers read the public fields directly,
 * and nothing here sets text or images.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

public final class ItemFileTypeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView imvNoAudio;

  @NonNull
  public final AppCompatImageView imvThumbnail;

  @NonNull
  public final TextView tvFormat;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvQuality;

  /**
   * All six children and the root are stored as given; bind reaches this call only after checking
   * every argument for null.
   */
  private ItemFileTypeBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
      @NonNull AppCompatImageView imvNoAudio, @NonNull AppCompatImageView imvThumbnail,
      @NonNull TextView tvFormat, @NonNull TextView tvName, @NonNull TextView tvQuality) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imvNoAudio = imvNoAudio;
    this.imvThumbnail = imvThumbnail;
    this.tvFormat = tvFormat;
    this.tvName = tvName;
    this.tvQuality = tvQuality;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFileTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFileTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView instead of the inflater, so parent may be null only
    // when attachToParent is false.
    View root = inflater.inflate(R.layout.item_file_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFileTypeBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one breaks out
    // of the block so its resource name can be reported.
    int id;
    missingId: {
      id = R.id.cardView;
      // findChildViewById searches the views under the root at any depth, not only its direct
      // children.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imvNoAudio;
      AppCompatImageView imvNoAudio = ViewBindings.findChildViewById(rootView, id);
      if (imvNoAudio == null) {
        break missingId;
      }

      id = R.id.imvThumbnail;
      AppCompatImageView imvThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imvThumbnail == null) {
        break missingId;
      }

      id = R.id.tvFormat;
      TextView tvFormat = ViewBindings.findChildViewById(rootView, id);
      if (tvFormat == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // With every view but tvQuality present, five lookups pass and the block is left with id set
      // to R.id.tvQuality.
      id = R.id.tvQuality;
      TextView tvQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvQuality == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ItemFileTypeBinding((ConstraintLayout) rootView, cardView, imvNoAudio, imvThumbnail,
          tvFormat, tvName, tvQuality);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
