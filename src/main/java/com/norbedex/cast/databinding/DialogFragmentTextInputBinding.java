/*
 * Gives typed access to the close image, the text field, and the title and tutorial text views of
 * the dialog_fragment_text_input layout, whose root is a ConstraintLayout. Both inflate overloads
 * build the tree and pass its root to bind. bind resolves the four children by id and gives up at
 * the first one it cannot find.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

public final class DialogFragmentTextInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final EditText textBox;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTutorial;

  private DialogFragmentTextInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull EditText textBox, @NonNull TextView tvTitle,
      @NonNull TextView tvTutorial) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.textBox = textBox;
    this.tvTitle = tvTitle;
    this.tvTutorial = tvTutorial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned tree is detached and must be added to a window or
    // container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFragmentTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Attaching there would make it return the parent
    // instead of the layout root, so the add happens separately on the next lines.
    View root = inflater.inflate(R.layout.dialog_fragment_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentTextInputBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break out of this block leaves it pointing at the
    // missing view.
    missingId: {
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // The resource is named text_box, while the field is textBox, so both must be kept in step
      // when the layout id changes.
      id = R.id.text_box;
      EditText textBox = ViewBindings.findChildViewById(rootView, id);
      if (textBox == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTutorial;
      TextView tvTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorial == null) {
        break missingId;
      }

      // The cast requires the given view to be a ConstraintLayout. Any other root type fails here
      // with ClassCastException.
      return new DialogFragmentTextInputBinding((ConstraintLayout) rootView, btnClose, textBox,
          tvTitle, tvTutorial);
    }
    // Builds the error text from the resource name of the failed id. A missing tvTutorial, for
    // example, is reported by the name of R.id.tvTutorial.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
