/*
 * Binds the PIN entry dialog: an EditText for the code and two text views for cancel and OK, under
 * a ConstraintLayout root. Both inflate overloads go through bind. bind checks the three ids in
 * order and either returns a binding holding all of them or throws naming the first one that is
 * missing.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

/**
 * The PIN entry dialog.
 */
public final class DialogPinCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText edtPinCode;

  @NonNull
  public final TextView tvPinCodeCancel;

  @NonNull
  public final TextView tvPinCodeOk;

  private DialogPinCodeBinding(@NonNull ConstraintLayout rootView, @NonNull EditText edtPinCode, @NonNull TextView tvPinCodeCancel, @NonNull TextView tvPinCodeOk) {
    this.rootView = rootView;
    this.edtPinCode = edtPinCode;
    this.tvPinCodeCancel = tvPinCodeCancel;
    this.tvPinCodeOk = tvPinCodeOk;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params. When attachToParent is true,
    // parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.dialog_pin_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPinCodeBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The views are checked in the order edtPinCode, tvPinCodeCancel, tvPinCodeOk. If both buttons
    // were missing, only tvPinCodeCancel would be named, because the block exits on the first
    // failure.
    missingId: {
      id = R.id.edtPinCode;
      // The generic lookup is cast to EditText, so a view of another type under this id throws
      // ClassCastException.
      EditText edtPinCode = ViewBindings.findChildViewById(rootView, id);
      if (edtPinCode == null) {
        break missingId;
      }

      id = R.id.tvPinCodeCancel;
      TextView tvPinCodeCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPinCodeCancel == null) {
        break missingId;
      }

      id = R.id.tvPinCodeOk;
      TextView tvPinCodeOk = ViewBindings.findChildViewById(rootView, id);
      if (tvPinCodeOk == null) {
        break missingId;
      }

      return new DialogPinCodeBinding((ConstraintLayout) rootView, edtPinCode, tvPinCodeCancel, tvPinCodeOk);
    }
    // Reached only by break, so id is the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
