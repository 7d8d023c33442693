/*
 * Binds the dialog_connect_fire_tv layout to a ProgressBar and four TextViews under a
 * ConstraintLayout root. Callers either inflate the layout through the inflate overloads or pass
 * an existing root to bind. Both paths end in bind, which resolves the five ids in order and stops
 * at the first missing one with a NullPointerException naming it.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

public final class DialogConnectFireTvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed as found; whether it spins or shows progress depends on the layout and the caller, not
   * on this binding.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConnectFireTV;

  private DialogConnectFireTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView text1, @NonNull TextView text2,
      @NonNull TextView tvCancel, @NonNull TextView tvConnectFireTV) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.text1 = text1;
    this.text2 = text2;
    this.tvCancel = tvCancel;
    this.tvConnectFireTV = tvConnectFireTV;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConnectFireTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConnectFireTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only for layout params. The root is added to parent afterwards, and only when
    // attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_connect_fire_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs five lookups in a fixed order: progressBar, text1, text2, tv_cancel, tv_connectFireTV.
   * The order only decides which id is reported when more than one is missing.
   */
  @NonNull
  public static DialogConnectFireTvBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // The id keeps its mixed spelling tv_connectFireTV, while the field is tvConnectFireTV. Both
      // must match the layout's id for this lookup to succeed.
      id = R.id.tv_connectFireTV;
      TextView tvConnectFireTV = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectFireTV == null) {
        break missingId;
      }

      // The arguments follow the constructor's order. text1, text2 and the two other TextViews
      // share a type, so swapping any of them would still compile but bind the wrong views.
      return new DialogConnectFireTvBinding((ConstraintLayout) rootView, progressBar, text1, text2,
          tvCancel, tvConnectFireTV);
    }
    // Example: with progressBar and text1 present but text2 absent, id is R.id.text2 at the break,
    // so the message names text2 and tv_cancel is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
