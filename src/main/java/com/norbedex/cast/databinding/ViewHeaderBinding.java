/*
 * Holds typed references to the views of the header layout so callers use fields instead of
 * repeated id lookups. A binding is built only through inflate or bind: inflate creates the layout
 * and hands its root to bind, which looks up each required child by id and passes them all to the
 * private constructor. Because the constructor runs only after every lookup succeeds, every public
 * field is non-null once a binding exists. The root RelativeLayout is exposed both through getRoot
 * and as rlViewHeader, and both refer to the same object.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.norbedex.cast.R;

public final class ViewHeaderBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind stores the same object in rlViewHeader.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView homeFmBtnTopPremium;

  @NonNull
  public final AppCompatImageView imvArrow;

  @NonNull
  public final AppCompatImageView imvBack;

  @NonNull
  public final AppCompatImageView imvConnect;

  @NonNull
  public final AppCompatImageView imvHTY;

  @NonNull
  public final AppCompatImageView imvMenu;

  @NonNull
  public final AppCompatImageView imvPower;

  /**
   * Declared as a LinearLayoutCompat, so only layout methods, not image-view methods, are
   * available through this field.
   */
  @NonNull
  public final LinearLayoutCompat imvPremium;

  @NonNull
  public final AppCompatImageView imvRefresh;

  @NonNull
  public final AppCompatImageView imvSelectRemote;

  @NonNull
  public final LinearLayoutCompat ll2;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rlViewHeader;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private so that instances come only from bind, after all lookups have succeeded.
   */
  private ViewHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView homeFmBtnTopPremium, @NonNull AppCompatImageView imvArrow,
      @NonNull AppCompatImageView imvBack, @NonNull AppCompatImageView imvConnect,
      @NonNull AppCompatImageView imvHTY, @NonNull AppCompatImageView imvMenu,
      @NonNull AppCompatImageView imvPower, @NonNull LinearLayoutCompat imvPremium,
      @NonNull AppCompatImageView imvRefresh, @NonNull AppCompatImageView imvSelectRemote,
      @NonNull LinearLayoutCompat ll2, @NonNull RelativeLayout rl1,
      @NonNull RelativeLayout rlViewHeader, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.homeFmBtnTopPremium = homeFmBtnTopPremium;
    this.imvArrow = imvArrow;
    this.imvBack = imvBack;
    this.imvConnect = imvConnect;
    this.imvHTY = imvHTY;
    this.imvMenu = imvMenu;
    this.imvPower = imvPower;
    this.imvPremium = imvPremium;
    this.imvRefresh = imvRefresh;
    this.imvSelectRemote = imvSelectRemote;
    this.ll2 = ll2;
    this.rl1 = rl1;
    this.rlViewHeader = rlViewHeader;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root receives no layout params from a parent and is not
   * attached anywhere.
   */
  @NonNull
  public static ViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because it is dereferenced to add the
   * root. The layout is always inflated with attachToRoot false and added by hand afterwards, so
   * the inflater can still derive layout params from parent while bind receives the layout's own
   * root rather than the parent.
   */
  @NonNull
  public static ViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated view tree. Lookups run in the listed order and stop at the first
   * missing id, so the exception names only that one; if imvArrow and tvTitle were both absent,
   * the message names imvArrow's resource. rootView must be a RelativeLayout, or the casts below
   * throw ClassCastException.
   */
  @NonNull
  public static ViewHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the error below.
    int id;
    // Every break jumps past the return to the error code after the block, so the block ends
    // either by returning a complete binding or by falling through to the throw.
    missingId: {
      id = R.id.homeFm_btnTopPremium;
      LottieAnimationView homeFmBtnTopPremium = ViewBindings.findChildViewById(rootView, id);
      if (homeFmBtnTopPremium == null) {
        break missingId;
      }

      id = R.id.imvArrow;
      AppCompatImageView imvArrow = ViewBindings.findChildViewById(rootView, id);
      if (imvArrow == null) {
        break missingId;
      }

      id = R.id.imvBack;
      AppCompatImageView imvBack = ViewBindings.findChildViewById(rootView, id);
      if (imvBack == null) {
        break missingId;
      }

      id = R.id.imvConnect;
      AppCompatImageView imvConnect = ViewBindings.findChildViewById(rootView, id);
      if (imvConnect == null) {
        break missingId;
      }

      id = R.id.imvHTY;
      AppCompatImageView imvHTY = ViewBindings.findChildViewById(rootView, id);
      if (imvHTY == null) {
        break missingId;
      }

      id = R.id.imvMenu;
      AppCompatImageView imvMenu = ViewBindings.findChildViewById(rootView, id);
      if (imvMenu == null) {
        break missingId;
      }

      id = R.id.imvPower;
      AppCompatImageView imvPower = ViewBindings.findChildViewById(rootView, id);
      if (imvPower == null) {
        break missingId;
      }

      id = R.id.imvPremium;
      LinearLayoutCompat imvPremium = ViewBindings.findChildViewById(rootView, id);
      if (imvPremium == null) {
        break missingId;
      }

      id = R.id.imvRefresh;
      AppCompatImageView imvRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imvRefresh == null) {
        break missingId;
      }

      id = R.id.imvSelectRemote;
      AppCompatImageView imvSelectRemote = ViewBindings.findChildViewById(rootView, id);
      if (imvSelectRemote == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayoutCompat ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.rl1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      // No lookup is needed because the root itself serves as rlViewHeader, so this step cannot
      // fail on a missing id.
      RelativeLayout rlViewHeader = (RelativeLayout) rootView;

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every lookup found its view; rootView is passed twice, once as the root
      // and once as rlViewHeader.
      return new ViewHeaderBinding((RelativeLayout) rootView, homeFmBtnTopPremium, imvArrow,
          imvBack, imvConnect, imvHTY, imvMenu, imvPower, imvPremium, imvRefresh, imvSelectRemote,
          ll2, rl1, rlViewHeader, tvTitle);
    }
    // id still holds the last id tried, which is the one that failed; getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
