/*
 * Binds the layout_custom_native_media_2 layout to seven required children: app icon, headline,
 * body, call to action, container, media view and image. This is the same set of child IDs and
 * types as the layout_custom_native binding; only the layout resource differs. inflate builds the
 * view tree and hands its root to bind. bind fails fast on the first absent child and otherwise
 * wraps all of them with the root, which it casts to IkmWidgetAdLayout.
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

public final class LayoutCustomNativeMedia2Binding implements ViewBinding {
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

  @NonNull
  public final IkmWidgetMediaView customMedia;

  @NonNull
  public final ImageView imgAds;

  /**
   * Only bind constructs instances, and it does so after confirming all seven views exist, so
   * callers can use every field without null checks.
   */
  private LayoutCustomNativeMedia2Binding(@NonNull IkmWidgetAdLayout rootView,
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
  public static LayoutCustomNativeMedia2Binding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root whose layout parameters are taken only from the layout file, since
    // no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomNativeMedia2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater produce matching layout parameters without attaching.
    // Attaching then happens through addView, which needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_custom_native_media_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomNativeMedia2Binding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID below.
    int id;
    // id is reassigned before every search, so when a lookup returns null and breaks out, id
    // identifies that view. For example, with custom_app_icon absent, the very first check breaks
    // and none of the other six IDs are searched.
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

      // custom_media is checked after the text and container views, so a tree missing both the
      // headline and the media view reports the headline.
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

      // Throws ClassCastException if rootView is not an IkmWidgetAdLayout.
      return new LayoutCustomNativeMedia2Binding((IkmWidgetAdLayout) rootView, customAppIcon,
          customBody, customCallToAction, customContainerAds, customHeadline, customMedia, imgAds);
    }
    // Resolves the numeric ID to its resource name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
