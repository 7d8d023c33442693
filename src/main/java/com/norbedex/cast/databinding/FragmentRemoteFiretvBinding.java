/*
 * Binds the views of the fragment_remote_firetv layout, whose root is a LinearLayout, into one
 * object of final, typed references. inflate builds the tree and calls bind. bind finds each of
 * the ten required children by id in field order and constructs the binding only when all are
 * present; otherwise it throws an exception naming the first missing id.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;
import com.norbedex.cast.utils.RemoteView;

public final class FragmentRemoteFiretvBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RemoteView ctRemote;

  @NonNull
  public final AppCompatImageView imvFireTVBack;

  @NonNull
  public final AppCompatImageView imvFireTVHome;

  @NonNull
  public final AppCompatImageView imvFireTVMenu;

  @NonNull
  public final AppCompatImageView imvFireTVNext;

  @NonNull
  public final AppCompatImageView imvFireTVPlay;

  @NonNull
  public final AppCompatImageView imvFireTVPre;

  @NonNull
  public final AppCompatImageView ivFireTVKeyboard;

  @NonNull
  public final AppCompatImageView ivFireTVPower;

  @NonNull
  public final AppCompatImageView ivFireTVSearch;

  /**
   * Private, so only bind creates instances, after every argument has been checked for null. Most
   * parameters are AppCompatImageView, so the call in bind must keep this exact order, or views
   * would be wired to the wrong fields without a compile error.
   */
  private FragmentRemoteFiretvBinding(@NonNull LinearLayout rootView,
      @NonNull RemoteView ctRemote, @NonNull AppCompatImageView imvFireTVBack,
      @NonNull AppCompatImageView imvFireTVHome, @NonNull AppCompatImageView imvFireTVMenu,
      @NonNull AppCompatImageView imvFireTVNext, @NonNull AppCompatImageView imvFireTVPlay,
      @NonNull AppCompatImageView imvFireTVPre, @NonNull AppCompatImageView ivFireTVKeyboard,
      @NonNull AppCompatImageView ivFireTVPower, @NonNull AppCompatImageView ivFireTVSearch) {
    this.rootView = rootView;
    this.ctRemote = ctRemote;
    this.imvFireTVBack = imvFireTVBack;
    this.imvFireTVHome = imvFireTVHome;
    this.imvFireTVMenu = imvFireTVMenu;
    this.imvFireTVNext = imvFireTVNext;
    this.imvFireTVPlay = imvFireTVPlay;
    this.imvFireTVPre = imvFireTVPre;
    this.ivFireTVKeyboard = ivFireTVKeyboard;
    this.ivFireTVPower = ivFireTVPower;
    this.ivFireTVSearch = ivFireTVSearch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoteFiretvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteFiretvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams here and is attached by hand below. attachToParent set
    // to true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_remote_firetv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout, because it is cast to one only after all ten children are
   * found.
   */
  @NonNull
  public static FragmentRemoteFiretvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each miss breaks out with id still holding the id that failed. For example, if only
    // ivFireTVPower is absent, the first eight lookups succeed, and id equals R.id.ivFireTVPower
    // when the block exits.
    missingId: {
      id = R.id.ctRemote;
      RemoteView ctRemote = ViewBindings.findChildViewById(rootView, id);
      if (ctRemote == null) {
        break missingId;
      }

      // Ids here use the layout's underscore names, such as imv_fireTVBack, while fields use camel
      // case. The lookup goes by the R.id entry, so renaming a field does not change which view is
      // found.
      id = R.id.imv_fireTVBack;
      AppCompatImageView imvFireTVBack = ViewBindings.findChildViewById(rootView, id);
      if (imvFireTVBack == null) {
        break missingId;
      }

      id = R.id.imv_fireTVHome;
      AppCompatImageView imvFireTVHome = ViewBindings.findChildViewById(rootView, id);
      if (imvFireTVHome == null) {
        break missingId;
      }

      id = R.id.imv_fireTVMenu;
      AppCompatImageView imvFireTVMenu = ViewBindings.findChildViewById(rootView, id);
      if (imvFireTVMenu == null) {
        break missingId;
      }

      id = R.id.imv_fireTVNext;
      AppCompatImageView imvFireTVNext = ViewBindings.findChildViewById(rootView, id);
      if (imvFireTVNext == null) {
        break missingId;
      }

      id = R.id.imv_fireTVPlay;
      AppCompatImageView imvFireTVPlay = ViewBindings.findChildViewById(rootView, id);
      if (imvFireTVPlay == null) {
        break missingId;
      }

      id = R.id.imv_fireTVPre;
      AppCompatImageView imvFireTVPre = ViewBindings.findChildViewById(rootView, id);
      if (imvFireTVPre == null) {
        break missingId;
      }

      id = R.id.ivFireTVKeyboard;
      AppCompatImageView ivFireTVKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (ivFireTVKeyboard == null) {
        break missingId;
      }

      id = R.id.ivFireTVPower;
      AppCompatImageView ivFireTVPower = ViewBindings.findChildViewById(rootView, id);
      if (ivFireTVPower == null) {
        break missingId;
      }

      id = R.id.ivFireTVSearch;
      AppCompatImageView ivFireTVSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivFireTVSearch == null) {
        break missingId;
      }

      return new FragmentRemoteFiretvBinding((LinearLayout) rootView, ctRemote, imvFireTVBack,
          imvFireTVHome, imvFireTVMenu, imvFireTVNext, imvFireTVPlay, imvFireTVPre, ivFireTVKeyboard,
          ivFireTVPower, ivFireTVSearch);
    }
    // Converts the failing id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
