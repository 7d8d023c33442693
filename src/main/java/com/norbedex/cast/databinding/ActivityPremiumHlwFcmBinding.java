/*
 * Binds the activity_premium_hlw_fcm layout with plain view binding. inflate loads the layout, and
 * bind finds the guideline and the exit image by id under the root, throwing if either is absent.
 * The root must be a ConstraintLayout, because bind casts it to that type.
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

import com.norbedex.cast.R;

public final class ActivityPremiumHlwFcmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imvPremiumV2ActExit;

  private ActivityPremiumHlwFcmBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ImageView imvPremiumV2ActExit) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imvPremiumV2ActExit = imvPremiumV2ActExit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumHlwFcmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumHlwFcmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so bind sees the layout's own root. If
    // attachToParent is true, parent must be non-null, because the view is added to it by hand.
    View root = inflater.inflate(R.layout.activity_premium_hlw_fcm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumHlwFcmBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this block leaves id naming
    // the first view not found. For example, a layout with the guideline but no exit image reaches
    // the throw with id set to R.id.imvPremiumV2ActExit.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.imvPremiumV2ActExit;
      ImageView imvPremiumV2ActExit = ViewBindings.findChildViewById(rootView, id);
      if (imvPremiumV2ActExit == null) {
        break missingId;
      }

      return new ActivityPremiumHlwFcmBinding((ConstraintLayout) rootView, guideline,
          imvPremiumV2ActExit);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message names the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
