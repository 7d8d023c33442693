/*
 * Wraps the root of the layout_custom_native_banner_shimmer layout, a ShimmerFrameLayout, in a
 * binding that has no child fields. inflate builds the tree and passes its root to bind, which
 * only checks the root and casts it.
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

public final class LayoutCustomNativeBannerShimmerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private LayoutCustomNativeBannerShimmerBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomNativeBannerShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomNativeBannerShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_custom_native_banner_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomNativeBannerShimmerBinding bind(@NonNull View rootView) {
    // No child lookup follows that would dereference rootView, and casting null succeeds. Without
    // this check, a null root would be stored in the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutCustomNativeBannerShimmerBinding((ShimmerFrameLayout) rootView);
  }
}
