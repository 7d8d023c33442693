/*
 * Wraps the activity_splash layout. inflate creates the view tree and passes it to bind, which
 * fetches the guideline, the image and the Lottie view by id in a fixed order. It returns them as
 * final fields, or throws if one is absent.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.norbedex.cast.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LottieAnimationView lavGiftAds;

  private ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline5,
      @NonNull ImageView imageView2, @NonNull LottieAnimationView lavGiftAds) {
    this.rootView = rootView;
    this.guideline5 = guideline5;
    this.imageView2 = imageView2;
    this.lavGiftAds = lavGiftAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The view is added by hand afterwards, so a
    // caller passing true must also pass a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.guideline5;
      Guideline guideline5 = ViewBindings.findChildViewById(rootView, id);
      if (guideline5 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      // The lookup is generic, so the result is cast to ImageView on assignment. A view of an
      // unrelated class under this id throws ClassCastException rather than reaching the
      // missing-view exception below.
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // The layout id is lav_gift_ads while the field is lavGiftAds, so a text search for one name
      // will not find the other.
      id = R.id.lav_gift_ads;
      LottieAnimationView lavGiftAds = ViewBindings.findChildViewById(rootView, id);
      if (lavGiftAds == null) {
        break missingId;
      }

      return new ActivitySplashBinding((ConstraintLayout) rootView, guideline5, imageView2,
          lavGiftAds);
    }
    // Reached only after a break. id then names the one failed lookup, and later ids in the block
    // were never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
