/*
 * Holds typed references to the views of a dialog layout whose root is a RelativeLayout: one
 * button, one close image and one title text. Both inflate overloads create the view tree and pass
 * its root to bind. bind looks up each child by id and either returns a binding holding all three
 * views or throws naming the first missing id.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

public final class DialogPrivateListenerUpdateBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnTryNow;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final TextView tvTitleDisconnect;

  private DialogPrivateListenerUpdateBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnTryNow, @NonNull ImageView imvClose, @NonNull TextView tvTitleDisconnect) {
    this.rootView = rootView;
    this.btnTryNow = btnTryNow;
    this.imvClose = imvClose;
    this.tvTitleDisconnect = tvTitleDisconnect;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivateListenerUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivateListenerUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout parameters.
    // Attaching is then done by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_private_listener_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivateListenerUpdateBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing child can be reported.
    int id;
    // A break out of this labeled block skips the constructor and falls through to the error path,
    // with id still naming the view that was not found.
    missingId: {
      id = R.id.btnTryNow;
      Button btnTryNow = ViewBindings.findChildViewById(rootView, id);
      if (btnTryNow == null) {
        break missingId;
      }

      id = R.id.imvClose;
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.tv_title_disconnect;
      TextView tvTitleDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDisconnect == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type throws
      // ClassCastException instead of the missing-view error.
      return new DialogPrivateListenerUpdateBinding((RelativeLayout) rootView, btnTryNow, imvClose,
          tvTitleDisconnect);
    }
    // Example: if btnTryNow is found but imvClose is not, id is R.id.imvClose here, and the
    // message ends with that id's full resource name in package:id/imvClose form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
