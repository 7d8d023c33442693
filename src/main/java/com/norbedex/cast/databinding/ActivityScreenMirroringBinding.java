/*
 * Holds typed references to the views of the screen mirroring layout, so callers can use them
 * without repeated lookups. Callers either inflate the layout through one of the inflate overloads
 * or pass an already inflated root to bind. Both paths end in bind, which looks up each of the
 * eighteen child views by id and only then calls the private constructor. If any view is absent,
 * bind throws instead of returning a partial object, so every public field is non-null once an
 * instance exists.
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

import com.dortalor.android.sdk.widgets.IkmWidgetAdView;
import com.norbedex.cast.R;

public final class ActivityScreenMirroringBinding implements ViewBinding {
  /**
   * The layout's top view. Bind casts the given root to ConstraintLayout only after every child
   * lookup succeeds, so a root of another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actSMImvBack;

  @NonNull
  public final AppCompatTextView actSMTvTitle;

  @NonNull
  public final ConstraintLayout clDirectMirror;

  @NonNull
  public final ConstraintLayout clMirrorWebBrowser;

  @NonNull
  public final ConstraintLayout clSmartTv;

  @NonNull
  public final AppCompatImageView ivBanner;

  @NonNull
  public final AppCompatImageView ivDirectMirror;

  @NonNull
  public final AppCompatImageView ivMirrorWebBrowser;

  @NonNull
  public final AppCompatImageView ivSmartTv;

  /**
   * Looked up under the id main_ads_native, whose spelling differs from this field's name.
   */
  @NonNull
  public final IkmWidgetAdView mainAdsNative;

  @NonNull
  public final AppCompatTextView tvChooseScreen;

  @NonNull
  public final AppCompatTextView tvDirectMirrorDescription;

  @NonNull
  public final AppCompatTextView tvDirectMirrorTitle;

  @NonNull
  public final AppCompatTextView tvMirrorWebBrowserDescription;

  @NonNull
  public final AppCompatTextView tvMirrorWebBrowserTitle;

  @NonNull
  public final AppCompatTextView tvSelectTheConnection;

  @NonNull
  public final AppCompatTextView tvSmartTvDescription;

  @NonNull
  public final AppCompatTextView tvSmartTvTitle;

  /**
   * Only bind calls this, and only after every view has been found, so no argument reaches it as
   * null.
   */
  private ActivityScreenMirroringBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actSMImvBack, @NonNull AppCompatTextView actSMTvTitle,
      @NonNull ConstraintLayout clDirectMirror, @NonNull ConstraintLayout clMirrorWebBrowser,
      @NonNull ConstraintLayout clSmartTv, @NonNull AppCompatImageView ivBanner,
      @NonNull AppCompatImageView ivDirectMirror, @NonNull AppCompatImageView ivMirrorWebBrowser,
      @NonNull AppCompatImageView ivSmartTv, @NonNull IkmWidgetAdView mainAdsNative,
      @NonNull AppCompatTextView tvChooseScreen, @NonNull AppCompatTextView tvDirectMirrorDescription,
      @NonNull AppCompatTextView tvDirectMirrorTitle,
      @NonNull AppCompatTextView tvMirrorWebBrowserDescription,
      @NonNull AppCompatTextView tvMirrorWebBrowserTitle,
      @NonNull AppCompatTextView tvSelectTheConnection,
      @NonNull AppCompatTextView tvSmartTvDescription,
      @NonNull AppCompatTextView tvSmartTvTitle) {
    this.rootView = rootView;
    this.actSMImvBack = actSMImvBack;
    this.actSMTvTitle = actSMTvTitle;
    this.clDirectMirror = clDirectMirror;
    this.clMirrorWebBrowser = clMirrorWebBrowser;
    this.clSmartTv = clSmartTv;
    this.ivBanner = ivBanner;
    this.ivDirectMirror = ivDirectMirror;
    this.ivMirrorWebBrowser = ivMirrorWebBrowser;
    this.ivSmartTv = ivSmartTv;
    this.mainAdsNative = mainAdsNative;
    this.tvChooseScreen = tvChooseScreen;
    this.tvDirectMirrorDescription = tvDirectMirrorDescription;
    this.tvDirectMirrorTitle = tvDirectMirrorTitle;
    this.tvMirrorWebBrowserDescription = tvMirrorWebBrowserDescription;
    this.tvMirrorWebBrowserTitle = tvMirrorWebBrowserTitle;
    this.tvSelectTheConnection = tvSelectTheConnection;
    this.tvSmartTvDescription = tvSmartTvDescription;
    this.tvSmartTvTitle = tvSmartTvTitle;
  }

  /**
   * Returns the same root view that was passed to bind, the one to attach to a window or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved against any
   * container and the view comes back detached.
   */
  @NonNull
  public static ActivityScreenMirroringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenMirroringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so that layout params resolve, and attachment is left to the next
    // step so the root is added at most once.
    View root = inflater.inflate(R.layout.activity_screen_mirroring, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the ids below, whether it was inflated here or
   * elsewhere, because each lookup searches below rootView.
   */
  @NonNull
  public static ActivityScreenMirroringBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // The lookups run in field order and the first gap stops the search, so the error names only
    // that view even when several are absent.
    missingId: {
      id = R.id.actSMImvBack;
      AppCompatImageView actSMImvBack = ViewBindings.findChildViewById(rootView, id);
      if (actSMImvBack == null) {
        break missingId;
      }

      id = R.id.actSMTvTitle;
      AppCompatTextView actSMTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (actSMTvTitle == null) {
        break missingId;
      }

      id = R.id.clDirectMirror;
      ConstraintLayout clDirectMirror = ViewBindings.findChildViewById(rootView, id);
      if (clDirectMirror == null) {
        break missingId;
      }

      id = R.id.clMirrorWebBrowser;
      ConstraintLayout clMirrorWebBrowser = ViewBindings.findChildViewById(rootView, id);
      if (clMirrorWebBrowser == null) {
        break missingId;
      }

      id = R.id.clSmartTv;
      ConstraintLayout clSmartTv = ViewBindings.findChildViewById(rootView, id);
      if (clSmartTv == null) {
        break missingId;
      }

      // Example: if ivBanner is absent, id still holds R.id.ivBanner at the break, and the message
      // reads "Missing required view with ID: " followed by that resource's full name.
      id = R.id.ivBanner;
      AppCompatImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.ivDirectMirror;
      AppCompatImageView ivDirectMirror = ViewBindings.findChildViewById(rootView, id);
      if (ivDirectMirror == null) {
        break missingId;
      }

      id = R.id.ivMirrorWebBrowser;
      AppCompatImageView ivMirrorWebBrowser = ViewBindings.findChildViewById(rootView, id);
      if (ivMirrorWebBrowser == null) {
        break missingId;
      }

      id = R.id.ivSmartTv;
      AppCompatImageView ivSmartTv = ViewBindings.findChildViewById(rootView, id);
      if (ivSmartTv == null) {
        break missingId;
      }

      id = R.id.main_ads_native;
      IkmWidgetAdView mainAdsNative = ViewBindings.findChildViewById(rootView, id);
      if (mainAdsNative == null) {
        break missingId;
      }

      id = R.id.tvChooseScreen;
      AppCompatTextView tvChooseScreen = ViewBindings.findChildViewById(rootView, id);
      if (tvChooseScreen == null) {
        break missingId;
      }

      id = R.id.tvDirectMirrorDescription;
      AppCompatTextView tvDirectMirrorDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectMirrorDescription == null) {
        break missingId;
      }

      id = R.id.tvDirectMirrorTitle;
      AppCompatTextView tvDirectMirrorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDirectMirrorTitle == null) {
        break missingId;
      }

      id = R.id.tvMirrorWebBrowserDescription;
      AppCompatTextView tvMirrorWebBrowserDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvMirrorWebBrowserDescription == null) {
        break missingId;
      }

      id = R.id.tvMirrorWebBrowserTitle;
      AppCompatTextView tvMirrorWebBrowserTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMirrorWebBrowserTitle == null) {
        break missingId;
      }

      id = R.id.tvSelectTheConnection;
      AppCompatTextView tvSelectTheConnection = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTheConnection == null) {
        break missingId;
      }

      id = R.id.tvSmartTvDescription;
      AppCompatTextView tvSmartTvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartTvDescription == null) {
        break missingId;
      }

      id = R.id.tvSmartTvTitle;
      AppCompatTextView tvSmartTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSmartTvTitle == null) {
        break missingId;
      }

      // This point is reached only when all eighteen lookups succeed, and the root cast is the
      // last check.
      return new ActivityScreenMirroringBinding((ConstraintLayout) rootView, actSMImvBack,
          actSMTvTitle, clDirectMirror, clMirrorWebBrowser, clSmartTv, ivBanner, ivDirectMirror,
          ivMirrorWebBrowser, ivSmartTv, mainAdsNative, tvChooseScreen, tvDirectMirrorDescription,
          tvDirectMirrorTitle, tvMirrorWebBrowserDescription, tvMirrorWebBrowserTitle,
          tvSelectTheConnection, tvSmartTvDescription, tvSmartTvTitle);
    }
    // getResourceName turns the id left by the failing step into its qualified package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get this unchecked exception instead of a binding, so bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
