/*
 * Binds the item_channel_lg layout, which has two image views and a text view under a FrameLayout
 * root. The inflate overloads feed a new root into bind, and a root inflated elsewhere can go to
 * bind directly. bind resolves icon_color, icon_layout and tv_name in that order and throws as
 * soon as one of them is missing.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

public final class ItemChannelLgBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconColor;

  @NonNull
  public final ImageView iconLayout;

  @NonNull
  public final TextView tvName;

  private ItemChannelLgBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconColor,
      @NonNull ImageView iconLayout, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.iconColor = iconColor;
    this.iconLayout = iconLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelLgBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelLgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's own root is returned because attachment is never requested from the inflater.
    View root = inflater.inflate(R.layout.item_channel_lg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelLgBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the missing view.
    int id;
    // Every null lookup breaks to the shared throw, carrying the id that was last assigned.
    missingId: {
      id = R.id.icon_color;
      ImageView iconColor = ViewBindings.findChildViewById(rootView, id);
      if (iconColor == null) {
        break missingId;
      }

      id = R.id.icon_layout;
      // This lookup reuses the icon_layout id from other bindings, typed here as a plain
      // ImageView.
      ImageView iconLayout = ViewBindings.findChildViewById(rootView, id);
      if (iconLayout == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // An instance exists only once all three lookups have returned non-null views. The root is
      // cast to FrameLayout without a check.
      return new ItemChannelLgBinding((FrameLayout) rootView, iconColor, iconLayout, tvName);
    }
    // If icon_color is absent, the later lookups are skipped and the message names icon_color.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
