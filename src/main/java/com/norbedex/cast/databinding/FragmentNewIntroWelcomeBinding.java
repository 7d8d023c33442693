/*
 * Holds typed references to the animated banner and gradient image of the
 * fragment_new_intro_welcome layout, whose root is a NestedScrollView. inflate builds the tree and
 * passes it to bind, which finds both views by id and constructs the instance only when both
 * exist.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.norbedex.cast.R;

public final class FragmentNewIntroWelcomeBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * An animation view here, although FragmentNewIntroBinding binds the same R.id.imgBanner as an
   * AppCompatImageView; the type follows this layout only.
   */
  @NonNull
  public final LottieAnimationView imgBanner;

  @NonNull
  public final AppCompatImageView imgGradient;

  private FragmentNewIntroWelcomeBinding(@NonNull NestedScrollView rootView,
      @NonNull LottieAnimationView imgBanner, @NonNull AppCompatImageView imgGradient) {
    this.rootView = rootView;
    this.imgBanner = imgBanner;
    this.imgGradient = imgGradient;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNewIntroWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNewIntroWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params; a true attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_new_intro_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNewIntroWelcomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // imgBanner is looked up first, so if both views are missing the exception names imgBanner.
      id = R.id.imgBanner;
      LottieAnimationView imgBanner = ViewBindings.findChildViewById(rootView, id);
      if (imgBanner == null) {
        break missingId;
      }

      id = R.id.imgGradient;
      AppCompatImageView imgGradient = ViewBindings.findChildViewById(rootView, id);
      if (imgGradient == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout root is not a NestedScrollView.
      return new FragmentNewIntroWelcomeBinding((NestedScrollView) rootView, imgBanner, imgGradient);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
