/*
 * Wraps the root of the no-device row so a caller can inflate it and get a typed ConstraintLayout
 * back. bind only null-checks and casts, because no child views are looked up.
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
 * The static "no device found" row of the device list.
 */
public final class ItemNoDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemNoDeviceBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNoDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNoDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params. A true attachToParent needs a
    // non-null parent for addView below.
    View root = inflater.inflate(R.layout.item_no_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNoDeviceBinding bind(@NonNull View rootView) {
    // The NonNull annotation is not enforced at run time, so a null view is rejected here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // Throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new ItemNoDeviceBinding((ConstraintLayout) rootView);
  }
}
