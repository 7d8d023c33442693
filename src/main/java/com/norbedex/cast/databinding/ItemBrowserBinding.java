/*
 * Binds the item_browser layout: an image view and a text view inside a LinearLayout root. inflate
 * and bind work together as in the other bindings in this package. bind checks imvBrowser before
 * tvNameBrowser, so when both are missing, the error names imvBrowser.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

public final class ItemBrowserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imvBrowser;

  @NonNull
  public final AppCompatTextView tvNameBrowser;

  private ItemBrowserBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView imvBrowser,
      @NonNull AppCompatTextView tvNameBrowser) {
    this.rootView = rootView;
    this.imvBrowser = imvBrowser;
    this.tvNameBrowser = tvNameBrowser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's own root comes back because attachment is left to the check below.
    View root = inflater.inflate(R.layout.item_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBrowserBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // A labelled block replaces nested ifs, and any break lands on the single throw after it.
    missingId: {
      id = R.id.imvBrowser;
      AppCompatImageView imvBrowser = ViewBindings.findChildViewById(rootView, id);
      if (imvBrowser == null) {
        break missingId;
      }

      id = R.id.tvNameBrowser;
      AppCompatTextView tvNameBrowser = ViewBindings.findChildViewById(rootView, id);
      if (tvNameBrowser == null) {
        break missingId;
      }

      // The root is cast to LinearLayout unchecked, so a mismatched root throws
      // ClassCastException.
      return new ItemBrowserBinding((LinearLayout) rootView, imvBrowser, tvNameBrowser);
    }
    // id names whichever lookup broke out first, for example tvNameBrowser when only the image
    // view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
