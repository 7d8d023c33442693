/*
 * Wraps the root of the ad-loading dialog layout and returns it typed as a ConstraintLayout.
 * Callers can inflate the layout or adopt a view that already exists. Both inflate overloads end
 * in bind, which only checks for null and casts, since no child views are looked up.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.norbedex.cast.R;

/**
 * The ad-loading dialog, a plain root with no bound children.
 */
public final class DialogAdsLoadingCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DialogAdsLoadingCustomBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdsLoadingCustomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdsLoadingCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false means the parent only supplies layout params. Attaching
    // is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ads_loading_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdsLoadingCustomBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at run time, so a null view is rejected here with a
    // named exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new DialogAdsLoadingCustomBinding((ConstraintLayout) rootView);
  }
}
