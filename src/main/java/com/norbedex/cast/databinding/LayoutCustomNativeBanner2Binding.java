/*
 * Binds the second custom native banner layout. It exposes the same six child views, with the same
 * IDs and field types, as the first banner style: headline, body, call to action,
 * IkmWidgetMediaView, ad badge image and inner ConstraintLayout, all under an IkmWidgetAdLayout
 * root. Only the inflated layout resource differs. bind returns an instance only after finding
 * every child.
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

public final class LayoutCustomNativeBanner2Binding implements ViewBinding {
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
   * Kept private so that a binding can only be built from views that bind has already checked.
   */
  private LayoutCustomNativeBanner2Binding(@NonNull IkmWidgetAdLayout rootView,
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
  public static LayoutCustomNativeBanner2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomNativeBanner2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root correct layout parameters.
    // The manual addView below then runs only when asked, and a null parent at that point throws.
    View root = inflater.inflate(R.layout.layout_custom_native_banner_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomNativeBanner2Binding bind(@NonNull View rootView) {
    int id;
    // The ID is recorded before each search so that, on a break, the error names exactly the view
    // that was absent. For example, a missing custom_call_to_action is reported even though
    // custom_body was found, and the later four are skipped.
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

      // Casting the root assumes the layout's top element is an IkmWidgetAdLayout. Otherwise a
      // ClassCastException is thrown instead of the missing view error.
      return new LayoutCustomNativeBanner2Binding((IkmWidgetAdLayout) rootView, customBody,
          customCallToAction, customContainerAds, customHeadline, customMedia, imgAds);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
