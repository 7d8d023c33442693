/*
 * Binds a bottom sheet with a LinearLayout root, a btnGotIt button and a RelativeLayout named
 * relativeLayout3, exposing both children as non-null fields. Instances come only from inflate or
 * bind, since the constructor is private. As a result, no binding can skip the id checks that bind
 * performs.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

public final class BottomSheetLayoutAddChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGotIt;

  @NonNull
  public final RelativeLayout relativeLayout3;

  private BottomSheetLayoutAddChannelBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGotIt, @NonNull RelativeLayout relativeLayout3) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.relativeLayout3 = relativeLayout3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLayoutAddChannelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not applied until a container supplies
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLayoutAddChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout parameters, because the actual attach happens
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.bottom_sheet_layout_add_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLayoutAddChannelBinding bind(@NonNull View rootView) {
    // Breaks out of the labeled block with the id of the first missing view.
    int id;
    missingId: {
      // btnGotIt is checked first, so if both ids are missing the exception names btnGotIt.
      id = R.id.btnGotIt;
      Button btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.relativeLayout3;
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the layout's root is a LinearLayout.
      return new BottomSheetLayoutAddChannelBinding((LinearLayout) rootView, btnGotIt,
          relativeLayout3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
