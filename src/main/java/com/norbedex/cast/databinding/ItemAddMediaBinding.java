/*
 * Wraps the item_add_media layout, whose binding exposes no child views, only the ConstraintLayout
 * root.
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

public final class ItemAddMediaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemAddMediaBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAddMediaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAddMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add_media, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAddMediaBinding bind(@NonNull View rootView) {
    // No ids are looked up, so a null argument is the only case reported as NullPointerException.
    // Its message is the parameter name, and the check stops null from being stored into the
    // @NonNull root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the view is not a ConstraintLayout.
    return new ItemAddMediaBinding((ConstraintLayout) rootView);
  }
}
