/*
 * View binding for item_text_title_ob, whose whole layout is one AppCompatTextView. inflate builds
 * the view without attaching it and adds it to the parent only on request; bind wraps a view that
 * already exists.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.norbedex.cast.R;

/**
 * The title text a TextSwitcher shows; the root is the TextView itself.
 */
public final class ItemTextTitleObBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private ItemTextTitleObBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextTitleObBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextTitleObBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The result is always the layout root, because attachToRoot is false. A given parent only
    // lends layout params, and attachToParent true requires one.
    View root = inflater.inflate(R.layout.item_text_title_ob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextTitleObBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A view of any other type fails here with ClassCastException.
    return new ItemTextTitleObBinding((AppCompatTextView) rootView);
  }
}
