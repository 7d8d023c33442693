/*
 * Binds the dialog_comfirm_add_channel layout, whose root is a LinearLayout, and exposes two
 * Buttons and an EditText. inflate turns the layout into views and hands the root to bind. bind
 * checks btnClose, btnConfirm and text_box in that order and builds the binding only when all
 * three are present.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

public final class DialogComfirmAddChannelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnConfirm;

  /**
   * The field reference is final, but the text inside the EditText can change; callers read it
   * when they need it.
   */
  @NonNull
  public final EditText textBox;

  private DialogComfirmAddChannelBinding(@NonNull LinearLayout rootView, @NonNull Button btnClose,
      @NonNull Button btnConfirm, @NonNull EditText textBox) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.textBox = textBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogComfirmAddChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogComfirmAddChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the root detached so its layout params fit parent. It is attached only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_comfirm_add_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogComfirmAddChannelBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.btnClose;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // The field name textBox differs from the resource id text_box; the lookup depends on the
      // id, not the field name.
      id = R.id.text_box;
      EditText textBox = ViewBindings.findChildViewById(rootView, id);
      if (textBox == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind fails with ClassCastException if it is given a
      // view tree with a different root type.
      return new DialogComfirmAddChannelBinding((LinearLayout) rootView, btnClose, btnConfirm,
          textBox);
    }
    // Example: if both buttons exist but text_box does not, id is R.id.text_box and the message
    // names it. If btnClose is missing, the other two lookups are skipped and only btnClose is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
