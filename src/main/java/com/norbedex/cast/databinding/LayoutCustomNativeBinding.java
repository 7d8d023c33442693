/*
 * Binds the layout_custom_native layout to typed fields for seven required children, including an
 * IkmWidgetMediaView. Either inflate overload builds the tree and calls bind. bind checks each
 * child ID in a fixed order and builds the binding only when all seven are present. Otherwise it
 * throws a NullPointerException carrying the resource name of the first absent one. The root view
 * must be an IkmWidgetAdLayout.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortalor.android.sdk.widgets.IkmWidgetAdLayout;
import com.dortalor.android.sdk.widgets.IkmWidgetMediaView;
import com.norbedex.cast.R;

public final class LayoutCustomNativeBinding implements ViewBinding {
  @NonNull
  private final IkmWidgetAdLayout rootView;

  @NonNull
  public final ImageView customAppIcon;

  @NonNull
  public final TextView customBody;

  @NonNull
  public final TextView customCallToAction;

  @NonNull
  public final ConstraintLayout customContainerAds;

  @NonNull
  public final TextView customHeadline;

  /**
   * The IkmWidgetMediaView found under custom_media. bind rejects the tree if it is absent, so a
   * layout variant without a media slot cannot be bound here.
   */
  @NonNull
  public final IkmWidgetMediaView customMedia;

  @NonNull
  public final ImageView imgAds;

  /**
   * Reached only from bind after all seven lookups succeed, so none of the stored views is null.
   */
  private LayoutCustomNativeBinding(@NonNull IkmWidgetAdLayout rootView,
      @NonNull ImageView customAppIcon, @NonNull TextView customBody,
      @NonNull TextView customCallToAction, @NonNull ConstraintLayout customContainerAds,
      @NonNull TextView customHeadline, @NonNull IkmWidgetMediaView customMedia,
      @NonNull ImageView imgAds) {
    this.rootView = rootView;
    this.customAppIcon = customAppIcon;
    this.customBody = customBody;
    this.customCallToAction = customCallToAction;
    this.customContainerAds = customContainerAds;
    this.customHeadline = customHeadline;
    this.customMedia = customMedia;
    this.imgAds = imgAds;
  }

  @Override
  @NonNull
  public IkmWidgetAdLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomNativeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment. The returned root is detached, and its
    // layout parameters come only from the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only to derive layout parameters; the explicit addView below
    // attaches the view. That call fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.layout_custom_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomNativeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID below.
    int id;
    // Lookups run in declaration order, and the first null breaks out with id still set. If
    // custom_media alone is missing, the first five lookups pass, id equals R.id.custom_media, and
    // img_ads is not searched.
    missingId: {
      id = R.id.custom_app_icon;
      ImageView customAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (customAppIcon == null) {
        break missingId;
      }

      id = R.id.custom_body;
      TextView customBody = ViewBindings.findChildViewById(rootView, id);
      if (customBody == null) {
        break missingId;
      }

      id = R.id.custom_call_to_action;
      TextView customCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (customCallToAction == null) {
        break missingId;
      }

      id = R.id.custom_containerAds;
      ConstraintLayout customContainerAds = ViewBindings.findChildViewById(rootView, id);
      if (customContainerAds == null) {
        break missingId;
      }

      id = R.id.custom_headline;
      TextView customHeadline = ViewBindings.findChildViewById(rootView, id);
      if (customHeadline == null) {
        break missingId;
      }

      id = R.id.custom_media;
      IkmWidgetMediaView customMedia = ViewBindings.findChildViewById(rootView, id);
      if (customMedia == null) {
        break missingId;
      }

      id = R.id.img_ads;
      ImageView imgAds = ViewBindings.findChildViewById(rootView, id);
      if (imgAds == null) {
        break missingId;
      }

      // A root that is not an IkmWidgetAdLayout fails this cast with ClassCastException, even when
      // every child was found.
      return new LayoutCustomNativeBinding((IkmWidgetAdLayout) rootView, customAppIcon, customBody,
          customCallToAction, customContainerAds, customHeadline, customMedia, imgAds);
    }
    // Converts the integer ID into its package:type/entry resource name, so the exception text
    // names the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
