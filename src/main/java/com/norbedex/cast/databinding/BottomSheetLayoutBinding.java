/*
 * Binds a bottom sheet layout with a LinearLayout root holding rcvPhoto and rvAudio RecyclerViews,
 * the rcvQuicklyList DragRecyclerView, an rlHeader RelativeLayout and a tvQuicklyListSize
 * TextView. Both inflate overloads go through bind, which resolves the five children in that
 * order. bind builds the binding only when every child is found, so each public field is non-null.
 * A missing child ends the call with a NullPointerException naming the first absent id.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;
import com.wonshinhyo.dragrecyclerview.DragRecyclerView;

public final class BottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rcvPhoto;

  /**
   * Typed as DragRecyclerView rather than RecyclerView, so the view under rcv_quickly_list must be
   * that class or bind throws ClassCastException.
   */
  @NonNull
  public final DragRecyclerView rcvQuicklyList;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RecyclerView rvAudio;

  @NonNull
  public final TextView tvQuicklyListSize;

  private BottomSheetLayoutBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rcvPhoto,
      @NonNull DragRecyclerView rcvQuicklyList, @NonNull RelativeLayout rlHeader,
      @NonNull RecyclerView rvAudio, @NonNull TextView tvQuicklyListSize) {
    this.rootView = rootView;
    this.rcvPhoto = rcvPhoto;
    this.rcvQuicklyList = rcvQuicklyList;
    this.rlHeader = rlHeader;
    this.rvAudio = rvAudio;
    this.tvQuicklyListSize = tvQuicklyListSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root's layout attributes unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since attaching is done by the addView call
    // below.
    View root = inflater.inflate(R.layout.bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLayoutBinding bind(@NonNull View rootView) {
    // Breaks out of the labeled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rcvPhoto;
      RecyclerView rcvPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rcvPhoto == null) {
        break missingId;
      }

      // This id and rl_header use underscores while the other three use camelCase, so the ids in
      // R.id do not all match the field names.
      id = R.id.rcv_quickly_list;
      DragRecyclerView rcvQuicklyList = ViewBindings.findChildViewById(rootView, id);
      if (rcvQuicklyList == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rvAudio;
      RecyclerView rvAudio = ViewBindings.findChildViewById(rootView, id);
      if (rvAudio == null) {
        break missingId;
      }

      id = R.id.tvQuicklyListSize;
      TextView tvQuicklyListSize = ViewBindings.findChildViewById(rootView, id);
      if (tvQuicklyListSize == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root and throws ClassCastException for any other root.
      return new BottomSheetLayoutBinding((LinearLayout) rootView, rcvPhoto, rcvQuicklyList,
          rlHeader, rvAudio, tvQuicklyListSize);
    }
    // Resources.getResourceName gives the package:type/entry form of the id, for example naming
    // rl_header if that lookup was the first to fail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
