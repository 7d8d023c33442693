/*
 * Binds the image_viewer layout: a RelativeLayout root with a background view, a FrameLayout named
 * dismissView and a MultiTouchViewPager named pager. bind looks up those children in order and
 * wraps them, storing the root itself both as rootView and as container. A missing child makes
 * bind throw with that child's resource name.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;
import com.norbedex.cast.ui.tablayout.webcast.MultiTouchViewPager;

public final class ImageViewerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as plain View, so a view of any class at this id is accepted.
   */
  @NonNull
  public final View backgroundView;

  /**
   * Same instance as getRoot; bind takes it from the root and does not look it up by id.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final FrameLayout dismissView;

  @NonNull
  public final MultiTouchViewPager pager;

  private ImageViewerBinding(@NonNull RelativeLayout rootView, @NonNull View backgroundView,
      @NonNull RelativeLayout container, @NonNull FrameLayout dismissView,
      @NonNull MultiTouchViewPager pager) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.container = container;
    this.dismissView = dismissView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageViewerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      // Assigned from the root rather than searched for, since findChildViewById does not match
      // the root itself. id still holds R.id.backgroundView here, but no break can happen between
      // this line and the next lookup.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.dismissView;
      FrameLayout dismissView = ViewBindings.findChildViewById(rootView, id);
      if (dismissView == null) {
        break missingId;
      }

      id = R.id.pager;
      // The view at this id must be the app's MultiTouchViewPager; a plain ViewPager fails the
      // cast into this local with ClassCastException.
      MultiTouchViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new ImageViewerBinding((RelativeLayout) rootView, backgroundView, container,
          dismissView, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
