/*
 * Binds a dialog layout whose RelativeLayout root holds a close ImageButton, a no-file ImageView
 * and a RecyclerView for results. bind resolves these three children in that order and builds the
 * binding only when all are present. Otherwise it throws a NullPointerException naming the first
 * id that was absent.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

public final class AvailableFilesDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton imvClose;

  @NonNull
  public final ImageView imvNoFile;

  @NonNull
  public final RecyclerView resultRecyclerView;

  private AvailableFilesDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton imvClose, @NonNull ImageView imvNoFile,
      @NonNull RecyclerView resultRecyclerView) {
    this.rootView = rootView;
    this.imvClose = imvClose;
    this.imvNoFile = imvNoFile;
    this.resultRecyclerView = resultRecyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailableFilesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so its layout attributes are ignored until it is
    // added to a container with explicit parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailableFilesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards keeps inflation and attachment separate, and a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.available_files_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailableFilesDialogBinding bind(@NonNull View rootView) {
    // Breaks out of the labeled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.imvClose;
      ImageButton imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.imvNoFile;
      ImageView imvNoFile = ViewBindings.findChildViewById(rootView, id);
      if (imvNoFile == null) {
        break missingId;
      }

      // The id is written with underscores while the field is camelCase, so searching the layout
      // needs the underscore form.
      id = R.id.result_recycler_view;
      RecyclerView resultRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (resultRecyclerView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new AvailableFilesDialogBinding((RelativeLayout) rootView, imvClose, imvNoFile,
          resultRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
