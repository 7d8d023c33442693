/*
 * Binds the item_channel_fire_tv layout, a FrameLayout root around a single AppCompatImageView.
 * inflate produces the root and bind resolves the one child or throws a NullPointerException that
 * names it.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

public final class ItemChannelFireTvBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The icon_layout id is typed as AppCompatImageView here, though other bindings in this package
   * give it other view classes.
   */
  @NonNull
  public final AppCompatImageView iconLayout;

  private ItemChannelFireTvBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView iconLayout) {
    this.rootView = rootView;
    this.iconLayout = iconLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChannelFireTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChannelFireTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is not attached during inflation, so the returned view is the item root and not the
    // parent.
    View root = inflater.inflate(R.layout.item_channel_fire_tv, parent, false);
    if (attachToParent) {
      // Attaching is optional and happens after inflation. It requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChannelFireTvBinding bind(@NonNull View rootView) {
    // With only one required child, a plain if replaces the labelled block the multi-view bindings
    // use.
    int id = R.id.icon_layout;
    AppCompatImageView iconLayout = ViewBindings.findChildViewById(rootView, id);
    if (iconLayout == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root cast is unchecked, so a root that is not a FrameLayout throws ClassCastException.
    return new ItemChannelFireTvBinding((FrameLayout) rootView, iconLayout);
  }
}
