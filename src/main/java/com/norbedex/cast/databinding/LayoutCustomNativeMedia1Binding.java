/*
 * Binds the layout_custom_native_media_1 layout to six required children: headline, body, call to
 * action, container, media view and image. It has no app icon field and never looks up
 * custom_app_icon, so a tree without that ID still binds. inflate builds the tree and passes the
 * root to bind. bind either returns the wrapped views or throws, naming the first missing ID. The
 * root is cast to IkmWidgetAdLayout.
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

public final class LayoutCustomNativeMedia1Binding implements ViewBinding {
  @NonNull
  private final IkmWidgetAdLayout rootView;

  @NonNull
  public final TextView customBody;

  @NonNull
  public final TextView customCallToAction;

  @NonNull
  public final ConstraintLayout customContainerAds;

  @NonNull
  public final TextView customHeadline;

  @NonNull
  public final IkmWidgetMediaView customMedia;

  @NonNull
  public final ImageView imgAds;

  /**
   * Called only from bind once every child is found, so each field is non-null for the binding's
   * lifetime.
   */
  private LayoutCustomNativeMedia1Binding(@NonNull IkmWidgetAdLayout rootView,
      @NonNull TextView customBody, @NonNull TextView customCallToAction,
      @NonNull ConstraintLayout customContainerAds, @NonNull TextView customHeadline,
      @NonNull IkmWidgetMediaView customMedia, @NonNull ImageView imgAds) {
    this.rootView = rootView;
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
  public static LayoutCustomNativeMedia1Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps only the layout parameters the layout file itself yields and
    // is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomNativeMedia1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters while attachment stays off during inflation. The view is
    // added afterwards only when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.layout_custom_native_media_1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomNativeMedia1Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID below.
    int id;
    // The search starts at custom_body, because this layout has no app icon to check. If
    // custom_containerAds is missing, body and call to action pass, id holds
    // R.id.custom_containerAds, and the remaining three lookups are skipped.
    missingId: {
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

      // Casting a root of another type throws ClassCastException after all lookups have already
      // succeeded.
      return new LayoutCustomNativeMedia1Binding((IkmWidgetAdLayout) rootView, customBody,
          customCallToAction, customContainerAds, customHeadline, customMedia, imgAds);
    }
    // The failing ID is turned into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
