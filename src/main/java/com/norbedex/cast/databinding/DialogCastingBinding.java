/*
 * Binds the dialog_casting layout, whose root is a RelativeLayout, to three fields: a
 * LottieAnimationView from the Lottie library and two TextViews. inflate builds the view tree and
 * calls bind. bind looks up the three ids in order and either returns the binding or throws
 * NullPointerException naming the first missing one.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.norbedex.cast.R;

public final class DialogCastingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the Lottie view exactly as found; starting or stopping its animation is left to the
   * caller.
   */
  @NonNull
  public final LottieAnimationView lavLoadingGift;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvLoading;

  private DialogCastingBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView lavLoadingGift, @NonNull TextView tvHelp,
      @NonNull TextView tvLoading) {
    this.rootView = rootView;
    this.lavLoadingGift = lavLoadingGift;
    this.tvHelp = tvHelp;
    this.tvLoading = tvLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCastingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCastingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the root detached and adds it only when attachToParent is true, in which case
    // parent must not be null.
    View root = inflater.inflate(R.layout.dialog_casting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCastingBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view.
    int id;
    missingId: {
      // The ids mix snake_case (lav_loading_gift, tv_help) and camelCase (tvLoading), while the
      // fields are all camelCase. Each lookup uses the id exactly as it is spelled in the layout.
      id = R.id.lav_loading_gift;
      LottieAnimationView lavLoadingGift = ViewBindings.findChildViewById(rootView, id);
      if (lavLoadingGift == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      // The cast needs the root view itself to be a RelativeLayout. A layout with another root
      // type fails here with ClassCastException, even when all three children were found.
      return new DialogCastingBinding((RelativeLayout) rootView, lavLoadingGift, tvHelp, tvLoading);
    }
    // Example: if lav_loading_gift is present but tv_help is not, id is R.id.tv_help at the break,
    // so the message names tv_help and tvLoading is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
