/*
 * Binds the item_chanel layout, which holds a shaped icon, a favourite image view and a
 * MaterialCardView under a ConstraintLayout root. Callers inflate it through either overload or
 * bind an existing root. bind fetches the three children in declaration order and throws a
 * NullPointerException naming the first absent one.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.norbedex.cast.R;

public final class ItemChanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView iconLayout;

  @NonNull
  public final AppCompatImageView imvFavorite;

  /**
   * The mcvBg id also appears in item_chanel_suggest. Each binding resolves it only under its own
   * root.
   */
  @NonNull
  public final MaterialCardView mcvBg;

  private ItemChanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView iconLayout, @NonNull AppCompatImageView imvFavorite,
      @NonNull MaterialCardView mcvBg) {
    this.rootView = rootView;
    this.iconLayout = iconLayout;
    this.imvFavorite = imvFavorite;
    this.mcvBg = mcvBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the returned view as the item root that
    // bind expects.
    View root = inflater.inflate(R.layout.item_chanel, parent, false);
    if (attachToParent) {
      // This runs only when the caller asks for attachment, and it needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChanelBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.icon_layout;
      // The lookup searches under rootView and assigns the result to the declared type. A view of
      // another class under icon_layout fails the assignment instead of returning null.
      ShapeableImageView iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.imvFavorite;
      AppCompatImageView imvFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imvFavorite == null) {
        break missingId;
      }

      id = R.id.mcvBg;
      MaterialCardView mcvBg = ViewBindings.findChildViewById(rootView, id);
      if (mcvBg == null) {
        break missingId;
      }

      // The root cast is unchecked, and only this line builds an instance, once all three views
      // are non-null.
      return new ItemChanelBinding((ConstraintLayout) rootView, iconLayout, imvFavorite, mcvBg);
    }
    // If iconLayout resolved but imvFavorite did not, id is still the imvFavorite id, and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
