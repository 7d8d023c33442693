/*
 * Binds the layout_native_small layout to six required children, typed as AppCompatImageView and
 * AppCompatTextView rather than the plain widget classes. inflate builds the tree and calls bind.
 * bind finds each child by ID in a fixed order, builds the binding when all are present, and
 * otherwise throws, naming the first absent ID. The root must be an IkmWidgetAdLayout.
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

import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout;
import com.norbedex.cast.R;

public final class LayoutNativeSmallBinding implements ViewBinding {
  @NonNull
  private final IkmWidgetAdLayout rootView;

  @NonNull
  public final AppCompatImageView customAppIcon;

  @NonNull
  public final AppCompatTextView customBody;

  @NonNull
  public final AppCompatTextView customCallToAction;

  @NonNull
  public final ConstraintLayout customContainerAds;

  @NonNull
  public final AppCompatTextView customHeadline;

  @NonNull
  public final AppCompatImageView imgAds;

  /**
   * Invoked only from bind, after every lookup has produced a non-null view of the declared
   * AppCompat type.
   */
  private LayoutNativeSmallBinding(@NonNull IkmWidgetAdLayout rootView,
      @NonNull AppCompatImageView customAppIcon, @NonNull AppCompatTextView customBody,
      @NonNull AppCompatTextView customCallToAction,
      @NonNull ConstraintLayout customContainerAds, @NonNull AppCompatTextView customHeadline,
      @NonNull AppCompatImageView imgAds) {
    this.rootView = rootView;
    this.customAppIcon = customAppIcon;
    this.customBody = customBody;
    this.customCallToAction = customCallToAction;
    this.customContainerAds = customContainerAds;
    this.customHeadline = customHeadline;
    this.imgAds = imgAds;
  }

  @Override
  @NonNull
  public IkmWidgetAdLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNativeSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, leaving the root unattached and without parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNativeSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout parameters while attachment is deferred. addView then attaches the
    // root only when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_native_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNativeSmallBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID below.
    int id;
    // Each found view is assigned to an AppCompat-typed local. If the view under an ID is some
    // other class, that assignment throws ClassCastException instead of breaking out. A null
    // result breaks out with id naming that child, so a missing custom_call_to_action is reported
    // after the icon and body have already been found.
    missingId: {
      id = R.id.custom_app_icon;
      AppCompatImageView customAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (customAppIcon == null) {
        break missingId;
      }

      id = R.id.custom_body;
      AppCompatTextView customBody = ViewBindings.findChildViewById(rootView, id);
      if (customBody == null) {
        break missingId;
      }

      id = R.id.custom_call_to_action;
      AppCompatTextView customCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (customCallToAction == null) {
        break missingId;
      }

      id = R.id.custom_containerAds;
      ConstraintLayout customContainerAds = ViewBindings.findChildViewById(rootView, id);
      if (customContainerAds == null) {
        break missingId;
      }

      id = R.id.custom_headline;
      AppCompatTextView customHeadline = ViewBindings.findChildViewById(rootView, id);
      if (customHeadline == null) {
        break missingId;
      }

      id = R.id.img_ads;
      AppCompatImageView imgAds = ViewBindings.findChildViewById(rootView, id);
      if (imgAds == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when rootView is not an IkmWidgetAdLayout.
      return new LayoutNativeSmallBinding((IkmWidgetAdLayout) rootView, customAppIcon, customBody,
          customCallToAction, customContainerAds, customHeadline, imgAds);
    }
    // The integer ID is converted to its resource name so the NullPointerException message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
