/*
 * Binds the item_chanel_suggest layout, a ConstraintLayout root with an image, a card, a
 * BaseRatingBar and four text views. Both inflate overloads produce a root and pass it to bind.
 * bind tries the seven lookups in a fixed order and builds the binding only when every one
 * succeeds. Otherwise it reports the first missing id.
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

import com.google.android.material.card.MaterialCardView;
import com.rate.BaseRatingBar;
import com.norbedex.cast.R;

public final class ItemChanelSuggestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final MaterialCardView mcvBg;

  /**
   * This typed reference comes from the com.rate library. The binding only looks it up and does
   * not configure it.
   */
  @NonNull
  public final BaseRatingBar ratingBar;

  @NonNull
  public final TextView tvAddChannel;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvInstalled;

  @NonNull
  public final TextView tvTitle;

  private ItemChanelSuggestBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull MaterialCardView mcvBg, @NonNull BaseRatingBar ratingBar,
      @NonNull TextView tvAddChannel, @NonNull TextView tvDescription,
      @NonNull TextView tvInstalled, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.image = image;
    this.mcvBg = mcvBg;
    this.ratingBar = ratingBar;
    this.tvAddChannel = tvAddChannel;
    this.tvDescription = tvDescription;
    this.tvInstalled = tvInstalled;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChanelSuggestBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the detached case, with no container and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChanelSuggestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. The inflater is told not to attach so the item
    // root, not the parent, reaches bind.
    View root = inflater.inflate(R.layout.item_chanel_suggest, parent, false);
    if (attachToParent) {
      // A true flag with a null parent cannot work here, because attaching dereferences parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChanelSuggestBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Breaking out skips the constructor and jumps to the error path with id set to the failed
    // lookup.
    missingId: {
      // The order of these lookups sets which id is reported. With several views absent, only the
      // earliest in this sequence appears in the message.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.mcvBg;
      MaterialCardView mcvBg = ViewBindings.findChildViewById(rootView, id);
      if (mcvBg == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      BaseRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.tvAddChannel;
      TextView tvAddChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvAddChannel == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvInstalled;
      TextView tvInstalled = ViewBindings.findChildViewById(rootView, id);
      if (tvInstalled == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast unchecked to ConstraintLayout, so a different root class fails with
      // ClassCastException.
      return new ItemChanelSuggestBinding((ConstraintLayout) rootView, image, mcvBg, ratingBar,
          tvAddChannel, tvDescription, tvInstalled, tvTitle);
    }
    // For example, if image, mcvBg and ratingBar resolve but tvAddChannel does not, id holds the
    // tvAddChannel id and the three remaining lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
