/*
 * Binds the dialog_bsf_youtube layout. inflate builds the view tree and passes its root to bind,
 * which looks up line1, recyclerView, tv_text and view by id. bind returns a binding holding the
 * four views, or throws naming the first one it did not find. The root must be a ConstraintLayout,
 * because bind casts it.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

public final class DialogBsfYoutubeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View line1;

  /**
   * The RecyclerView is handed over as found; its adapter and layout manager are left for the
   * caller to set.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final View view;

  private DialogBsfYoutubeBinding(@NonNull ConstraintLayout rootView, @NonNull View line1,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvText, @NonNull View view) {
    this.rootView = rootView;
    this.line1 = line1;
    this.recyclerView = recyclerView;
    this.tvText = tvText;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBsfYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBsfYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the root detached and adds it only when attachToParent is true, which then requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_bsf_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBsfYoutubeBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with id set to the missing view.
    int id;
    missingId: {
      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The field tvText maps to the resource id tv_text. If the id is renamed in the layout, it
      // must be renamed here too, or this lookup returns null and bind throws.
      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Casts the root only after all four children are found, so a wrong root type shows up as
      // ClassCastException only once every lookup has passed.
      return new DialogBsfYoutubeBinding((ConstraintLayout) rootView, line1, recyclerView, tvText,
          view);
    }
    // Example: if line1 and recyclerView are found but tv_text is not, id is R.id.tv_text and the
    // message ends with a name of the form package:id/tv_text. view is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
