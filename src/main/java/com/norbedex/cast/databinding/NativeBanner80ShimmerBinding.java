/*
 * Binds native_banner80_shimmer, whose root is a ShimmerFrameLayout with no child views looked up.
 * bind wraps the root as is, whether the caller supplies it or inflate has just inflated the
 * layout.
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

public final class NativeBanner80ShimmerBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private NativeBanner80ShimmerBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeBanner80ShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeBanner80ShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the shimmer root; addView below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.native_banner80_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeBanner80ShimmerBinding bind(@NonNull View rootView) {
    // The only validation: a null root throws immediately with the message rootView.
    if (rootView == null) {
          throw new NullPointerException("rootView");
        }

        // Requires a ShimmerFrameLayout root; any other view type fails this cast.
        return new NativeBanner80ShimmerBinding((ShimmerFrameLayout) rootView);
  }
}
