/*
 * Gives typed access to the item_audio layout: one image view and two text views under a
 * ConstraintLayout root. Both inflate overloads end in bind, and a root that is already inflated
 * can go to bind directly. bind looks up every child once and stops at the first one that is
 * missing, so any instance it returns holds all three views.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

public final class ItemAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivAudio;

  @NonNull
  public final AppCompatTextView tvDate;

  @NonNull
  public final AppCompatTextView tvNameSong;

  private ItemAudioBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivAudio,
      @NonNull AppCompatTextView tvDate, @NonNull AppCompatTextView tvNameSong) {
    this.rootView = rootView;
    this.ivAudio = ivAudio;
    this.tvDate = tvDate;
    this.tvNameSong = tvNameSong;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but the inflater never attaches the view, so this call
    // returns the layout's own root. With attach set to true the call would return the parent
    // instead, and bind could not use it.
    View root = inflater.inflate(R.layout.item_audio, parent, false);
    if (attachToParent) {
      // Attaching happens after inflation, so the binding still wraps the item root. A true flag
      // needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAudioBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Each failed lookup breaks out of this block to the throw below. Only a full set of views
    // reaches the return.
    missingId: {
      id = R.id.ivAudio;
      AppCompatImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvNameSong;
      AppCompatTextView tvNameSong = ViewBindings.findChildViewById(rootView, id);
      if (tvNameSong == null) {
        break missingId;
      }

      // This cast is unchecked. A root that is not a ConstraintLayout throws ClassCastException,
      // not the missing-view error.
      return new ItemAudioBinding((ConstraintLayout) rootView, ivAudio, tvDate, tvNameSong);
    }
    // id still holds the lookup that failed. For example, if ivAudio is found but tvDate is not,
    // the message names tvDate and the tvNameSong lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
