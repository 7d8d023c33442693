/*
 * Binds the layout_title_iap title bar, exposing an ImageView and a TextView looked up by id under
 * a ConstraintLayout root. inflate inflates the layout and passes it to bind. bind checks both ids
 * in order and throws on the first one that is absent.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

public final class LayoutTitleIapBinding implements ViewBinding {
  /**
   * Root view, cast from the bound view; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imvOption;

  @NonNull
  public final TextView tvTitle;

  private LayoutTitleIapBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imvOption,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imvOption = imvOption;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleIapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleIapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root is returned; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_title_iap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleIapBinding bind(@NonNull View rootView) {
    // After a failed lookup, id still holds the missing view's id, imvOption first, then tvTitle.
    int id;
    missingId: {
      id = R.id.imvOption;
      ImageView imvOption = ViewBindings.findChildViewById(rootView, id);
      if (imvOption == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LayoutTitleIapBinding((ConstraintLayout) rootView, imvOption, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
