/*
 * Binds the item_album_photo layout: a ConstraintLayout root holding an ImageView, a CardView and
 * a TextView. inflate delegates to bind, which looks up the three children in turn and throws
 * naming the first one that is missing.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

public final class ItemAlbumPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Field names are camel case while some layout ids are not: imvPhoto comes from R.id.imv_photo
   * and itAlbumPhotoCv from R.id.itAlbumPhoto_cv. Renaming an id in the layout means updating its
   * lookup in bind.
   */
  @NonNull
  public final ImageView imvPhoto;

  @NonNull
  public final CardView itAlbumPhotoCv;

  @NonNull
  public final TextView itAlbumPhotoName;

  private ItemAlbumPhotoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imvPhoto,
      @NonNull CardView itAlbumPhotoCv, @NonNull TextView itAlbumPhotoName) {
    this.rootView = rootView;
    this.imvPhoto = imvPhoto;
    this.itAlbumPhotoCv = itAlbumPhotoCv;
    this.itAlbumPhotoName = itAlbumPhotoName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params for the root, always with attachToRoot
    // false. Passing attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.item_album_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imv_photo;
      ImageView imvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (imvPhoto == null) {
        break missingId;
      }

      // Example: if imv_photo is present but itAlbumPhoto_cv is absent, id holds
      // R.id.itAlbumPhoto_cv at the break, and the exception message ends with that resource's
      // package:id/itAlbumPhoto_cv name.
      id = R.id.itAlbumPhoto_cv;
      CardView itAlbumPhotoCv = ViewBindings.findChildViewById(rootView, id);
      if (itAlbumPhotoCv == null) {
        break missingId;
      }

      id = R.id.itAlbumPhotoName;
      TextView itAlbumPhotoName = ViewBindings.findChildViewById(rootView, id);
      if (itAlbumPhotoName == null) {
        break missingId;
      }

      return new ItemAlbumPhotoBinding((ConstraintLayout) rootView, imvPhoto, itAlbumPhotoCv,
          itAlbumPhotoName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
