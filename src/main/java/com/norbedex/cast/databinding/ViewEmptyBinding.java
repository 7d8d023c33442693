/*
 * Connects the view_empty layout, whose root ConstraintLayout is also its only named view. Because
 * of that, bind does no child lookup and cannot report a missing ID. inflate creates the view
 * detached and attaches it only when requested.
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

public final class ViewEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView, because bind passes the root for both fields.
   */
  @NonNull
  public final ConstraintLayout ctEmpty;

  private ViewEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout ctEmpty) {
    this.rootView = rootView;
    this.ctEmpty = ctEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens afterwards so that bind receives the layout root and not the parent.
    View root = inflater.inflate(R.layout.view_empty, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyBinding bind(@NonNull View rootView) {
    // A null view fails with the message rootView. A non-null view that is not a ConstraintLayout
    // fails instead at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ConstraintLayout ctEmpty = (ConstraintLayout) rootView;

    return new ViewEmptyBinding((ConstraintLayout) rootView, ctEmpty);
  }
}
