/*
 * Holds typed references to the views of the remote-control layout: four guidelines, a background
 * image and five LinearLayouts, one for each of the up, down, left, right and OK controls. inflate
 * builds the layout and passes its root to bind, which finds each child by id before calling the
 * private constructor, so a binding only exists with every field set. The root ConstraintLayout
 * doubles as the background field.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

public final class ViewRemoteBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot and also stored as background.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout background;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView imvBackground;

  @NonNull
  public final LinearLayout llDown;

  @NonNull
  public final LinearLayout llLeft;

  @NonNull
  public final LinearLayout llOk;

  @NonNull
  public final LinearLayout llRight;

  @NonNull
  public final LinearLayout llUp;

  /**
   * Private so that instances come only from bind, after all lookups have succeeded.
   */
  private ViewRemoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout background, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull ImageView imvBackground, @NonNull LinearLayout llDown, @NonNull LinearLayout llLeft,
      @NonNull LinearLayout llOk, @NonNull LinearLayout llRight, @NonNull LinearLayout llUp) {
    this.rootView = rootView;
    this.background = background;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.imvBackground = imvBackground;
    this.llDown = llDown;
    this.llLeft = llLeft;
    this.llOk = llOk;
    this.llRight = llRight;
    this.llUp = llUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and receives no parent layout params.
   */
  @NonNull
  public static ViewRemoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. Inflating with attachToRoot false and
   * adding the view afterwards keeps the returned view the layout root, which bind needs, while
   * still letting the inflater use parent's layout params.
   */
  @NonNull
  public static ViewRemoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_remote, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the cast throws ClassCastException before any lookup
   * runs. Lookups proceed in field order and the first missing id ends the search.
   */
  @NonNull
  public static ViewRemoteBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error below.
    int id;
    // A break from any check leaves the block and reaches the throw below; a normal exit is only
    // through the return.
    missingId: {
      // The root is the background itself, so no lookup is made and nothing can be missing here.
      ConstraintLayout background = (ConstraintLayout) rootView;

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.imvBackground;
      ImageView imvBackground = ViewBindings.findChildViewById(rootView, id);
      if (imvBackground == null) {
        break missingId;
      }

      id = R.id.llDown;
      LinearLayout llDown = ViewBindings.findChildViewById(rootView, id);
      if (llDown == null) {
        break missingId;
      }

      id = R.id.llLeft;
      LinearLayout llLeft = ViewBindings.findChildViewById(rootView, id);
      if (llLeft == null) {
        break missingId;
      }

      id = R.id.llOk;
      LinearLayout llOk = ViewBindings.findChildViewById(rootView, id);
      if (llOk == null) {
        break missingId;
      }

      id = R.id.llRight;
      LinearLayout llRight = ViewBindings.findChildViewById(rootView, id);
      if (llRight == null) {
        break missingId;
      }

      id = R.id.llUp;
      LinearLayout llUp = ViewBindings.findChildViewById(rootView, id);
      if (llUp == null) {
        break missingId;
      }

      // rootView appears both as the root and as background, so both fields refer to one object.
      return new ViewRemoteBinding((ConstraintLayout) rootView, background, guideline1, guideline2,
          guideline3, guideline4, imvBackground, llDown, llLeft, llOk, llRight, llUp);
    }
    // id holds the id of the first failed lookup, turned into a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
