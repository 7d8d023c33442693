/*
 * Binds native_banner120_shimmer, a layout whose root is a ShimmerFrameLayout and which needs no
 * id lookups. inflate inflates it and bind wraps the root directly, so getRoot returns it
 * unchanged.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.norbedex.cast.R;

public final class NativeBanner120ShimmerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private NativeBanner120ShimmerBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeBanner120ShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeBanner120ShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the shimmer root, not the parent, is returned; attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.native_banner120_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeBanner120ShimmerBinding bind(@NonNull View rootView) {
    // The only check: a null root throws at once, naming rootView.
    if (rootView == null) {
          throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is anything other than a ShimmerFrameLayout.
        return new NativeBanner120ShimmerBinding((ShimmerFrameLayout) rootView);
  }
}
