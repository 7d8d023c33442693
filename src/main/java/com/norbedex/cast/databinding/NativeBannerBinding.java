/*
 * Connects the native_banner layout to typed fields. Each inflate overload builds the view tree
 * without attaching it, adds it to a parent only on request, and then passes the root to bind.
 * bind finds six required children by ID and stops at the first one that is absent. The root
 * itself must be an IkmWidgetAdLayout, because bind casts it. A finished binding only holds final
 * view references, so it has no other state and needs no call order after it is created.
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

public final class NativeBannerBinding implements ViewBinding {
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

  private NativeBannerBinding(@NonNull IkmWidgetAdLayout rootView,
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
  public static NativeBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. With attachToRoot true it would return the parent
    // instead of the layout root, and bind would then search the wrong view. A non-null parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.native_banner, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeBannerBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing is reported by its ID.
    int id;
    // A failed lookup breaks out of this labeled block while id still holds the ID just tried, so
    // the code after the block knows which view was absent.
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

      // Reached only when all six lookups succeed. A root that is not an IkmWidgetAdLayout fails
      // here with ClassCastException.
      return new NativeBannerBinding((IkmWidgetAdLayout) rootView, customAppIcon, customBody,
          customCallToAction, customContainerAds, customHeadline, imgAds);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name. For example, if
    // custom_body is the first one missing, the message ends in id/custom_body.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
