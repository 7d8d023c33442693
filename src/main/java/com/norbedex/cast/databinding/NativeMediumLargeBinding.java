/*
 * Connects the native_medium_large layout to typed fields. Compared with the banner layout it has
 * a media view and no app icon. inflate creates the tree detached and attaches it to a parent only
 * when asked, then bind resolves six required children in a fixed order. The root is cast to
 * IkmWidgetAdLayout, so the layout's top element must be of that type. The binding stores only
 * final references and keeps no state beyond them.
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
import com.dortalor.android.sdk.widgets.IkmWidgetMediaView;
import com.norbedex.cast.R;

public final class NativeMediumLargeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns the layout's concrete root type instead of plain
   * View.
   */
  @NonNull
  private final IkmWidgetAdLayout rootView;

  @NonNull
  public final AppCompatTextView customBody;

  @NonNull
  public final AppCompatTextView customCallToAction;

  @NonNull
  public final ConstraintLayout customContainerAds;

  @NonNull
  public final AppCompatTextView customHeadline;

  @NonNull
  public final IkmWidgetMediaView customMedia;

  @NonNull
  public final AppCompatImageView imgAds;

  private NativeMediumLargeBinding(@NonNull IkmWidgetAdLayout rootView,
      @NonNull AppCompatTextView customBody, @NonNull AppCompatTextView customCallToAction,
      @NonNull ConstraintLayout customContainerAds, @NonNull AppCompatTextView customHeadline,
      @NonNull IkmWidgetMediaView customMedia, @NonNull AppCompatImageView imgAds) {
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
  public static NativeMediumLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the returned tree has no layout params from a container and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeMediumLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because an attached inflate would return the parent. bind
    // needs the layout's own root to find its children and to cast it.
    View root = inflater.inflate(R.layout.native_medium_large, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException at this
      // line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeMediumLargeBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing is reported by its ID.
    int id;
    // Every null result jumps past the return with id left at the failing lookup. So if
    // custom_media is the first one missing, execution continues after the block with id equal to
    // R.id.custom_media.
    missingId: {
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

      id = R.id.custom_media;
      IkmWidgetMediaView customMedia = ViewBindings.findChildViewById(rootView, id);
      if (customMedia == null) {
        break missingId;
      }

      id = R.id.img_ads;
      AppCompatImageView imgAds = ViewBindings.findChildViewById(rootView, id);
      if (imgAds == null) {
        break missingId;
      }

      // Runs only after all six children are found. The cast throws ClassCastException if the root
      // view is not an IkmWidgetAdLayout.
      return new NativeMediumLargeBinding((IkmWidgetAdLayout) rootView, customBody,
          customCallToAction, customContainerAds, customHeadline, customMedia, imgAds);
    }
    // The numeric ID becomes its package:type/entry resource name, so the exception names the
    // missing view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
