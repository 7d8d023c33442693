/*
 * Binds the activity_splash_all layout to typed fields. inflate builds the view tree from that
 * layout and hands it to bind. bind looks up the Lottie view, the progress indicator and the text
 * view by id, then either returns a binding holding them or throws naming the first id it could
 * not find. The binding keeps no other state, and its fields never change once bind returns.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.norbedex.cast.R;

public final class ActivitySplashAllBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView ivIconApp;

  @NonNull
  public final LinearProgressIndicator progressBar;

  @NonNull
  public final AppCompatTextView tvActionAds;

  /**
   * Private, so bind is the only way to build an instance, and every field has passed its null
   * check before it is stored.
   */
  private ActivitySplashAllBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView ivIconApp, @NonNull LinearProgressIndicator progressBar,
      @NonNull AppCompatTextView tvActionAds) {
    this.rootView = rootView;
    this.ivIconApp = ivIconApp;
    this.progressBar = progressBar;
    this.tvActionAds = tvActionAds;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to the next step. A true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_splash_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashAllBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so the error can name the missing view.
    int id;
    missingId: {
      id = R.id.ivIconApp;
      LottieAnimationView ivIconApp = ViewBindings.findChildViewById(rootView, id);
      if (ivIconApp == null) {
        break missingId;
      }

      id = R.id.progressBar;
      LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvActionAds;
      AppCompatTextView tvActionAds = ViewBindings.findChildViewById(rootView, id);
      if (tvActionAds == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivitySplashAllBinding((ConstraintLayout) rootView, ivIconApp, progressBar,
          tvActionAds);
    }
    // id still holds the lookup that failed. getResourceName gives its qualified
    // package:type/entry name, ending in id/progressBar if the progress bar was the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
