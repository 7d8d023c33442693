/*
 * Gives typed access to the views of the all-set screen layout. inflate() inflates
 * R.layout.activity_all_set unattached, attaches it to the parent if asked, and hands the root to
 * bind(). bind() finds four required children by id and returns them with the ConstraintLayout
 * root, or throws naming the first missing id.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.norbedex.cast.R;

public final class ActivityAllSetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView imvIconCenter;

  /**
   * This binding only holds the reference to the Lottie view; it does not start, stop or configure
   * the animation.
   */
  @NonNull
  public final LottieAnimationView lottieAnimationView;

  @NonNull
  public final AppCompatTextView tvAllSet;

  /**
   * Held as a plain View, so bind() requires only that some view has this id, whatever its class.
   */
  @NonNull
  public final View view2;

  private ActivityAllSetBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView imvIconCenter,
      @NonNull LottieAnimationView lottieAnimationView, @NonNull AppCompatTextView tvAllSet,
      @NonNull View view2) {
    this.rootView = rootView;
    this.imvIconCenter = imvIconCenter;
    this.lottieAnimationView = lottieAnimationView;
    this.tvAllSet = tvAllSet;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAllSetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAllSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_all_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAllSetBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be named in the error.
    int id;
    // Lookups run in the order the fields are declared, and the first null leaves the block with
    // id set to that view's id. Only the first missing view is reported, even if several are
    // absent.
    missingId: {
      id = R.id.imvIconCenter;
      AppCompatImageView imvIconCenter = ViewBindings.findChildViewById(rootView, id);
      if (imvIconCenter == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.tvAllSet;
      AppCompatTextView tvAllSet = ViewBindings.findChildViewById(rootView, id);
      if (tvAllSet == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout, matching the return type of
      // getRoot().
      return new ActivityAllSetBinding((ConstraintLayout) rootView, imvIconCenter,
          lottieAnimationView, tvAllSet, view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
