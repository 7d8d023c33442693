/*
 * Binds the views of the second remote-control screen layout, R.layout.fragment_remote_type2, to
 * typed fields. It works the same way as the first binding, with another set of views. It adds a
 * second media-control container and back, info and replay containers. It has no tab container or
 * app-shortcut rows and only one VIP image. bind looks up 17 ids in order and reuses the root for
 * ctRoku. A missing id aborts the build with an exception, so a constructed instance always has
 * every field set.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;
import com.norbedex.cast.utils.RemoteView;

/**
 * Holds no state besides final references into one inflated view tree; create a new binding for
 * each inflation.
 */
public final class FragmentRemoteType2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctControlMedia;

  @NonNull
  public final ConstraintLayout ctControlMedia2;

  /**
   * Filled by bind from the root view itself, not from a search among its children.
   */
  @NonNull
  public final ConstraintLayout ctRoku;

  @NonNull
  public final ConstraintLayout ctRokuBack;

  @NonNull
  public final ConstraintLayout ctRokuForward;

  @NonNull
  public final ConstraintLayout ctRokuHeader;

  @NonNull
  public final LinearLayout ctRokuHome;

  @NonNull
  public final ConstraintLayout ctRokuInfo;

  @NonNull
  public final ConstraintLayout ctRokuPause;

  @NonNull
  public final ConstraintLayout ctRokuPower;

  @NonNull
  public final ConstraintLayout ctRokuPre;

  /**
   * The view under this id must be a RemoteView, or the assignment in bind throws a
   * ClassCastException.
   */
  @NonNull
  public final RemoteView ctRokuRemote;

  @NonNull
  public final ConstraintLayout ctRokuReplay;

  @NonNull
  public final LinearLayout ctRokuSearch;

  @NonNull
  public final ConstraintLayout ctRokuTouchpad;

  @NonNull
  public final Guideline glBottom;

  @NonNull
  public final ImageView imvVipPower;

  @NonNull
  public final LinearLayout llRokuPower;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private FragmentRemoteType2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctControlMedia, @NonNull ConstraintLayout ctControlMedia2,
      @NonNull ConstraintLayout ctRoku, @NonNull ConstraintLayout ctRokuBack,
      @NonNull ConstraintLayout ctRokuForward, @NonNull ConstraintLayout ctRokuHeader,
      @NonNull LinearLayout ctRokuHome, @NonNull ConstraintLayout ctRokuInfo,
      @NonNull ConstraintLayout ctRokuPause, @NonNull ConstraintLayout ctRokuPower,
      @NonNull ConstraintLayout ctRokuPre, @NonNull RemoteView ctRokuRemote,
      @NonNull ConstraintLayout ctRokuReplay, @NonNull LinearLayout ctRokuSearch,
      @NonNull ConstraintLayout ctRokuTouchpad, @NonNull Guideline glBottom,
      @NonNull ImageView imvVipPower, @NonNull LinearLayout llRokuPower) {
    this.rootView = rootView;
    this.ctControlMedia = ctControlMedia;
    this.ctControlMedia2 = ctControlMedia2;
    this.ctRoku = ctRoku;
    this.ctRokuBack = ctRokuBack;
    this.ctRokuForward = ctRokuForward;
    this.ctRokuHeader = ctRokuHeader;
    this.ctRokuHome = ctRokuHome;
    this.ctRokuInfo = ctRokuInfo;
    this.ctRokuPause = ctRokuPause;
    this.ctRokuPower = ctRokuPower;
    this.ctRokuPre = ctRokuPre;
    this.ctRokuRemote = ctRokuRemote;
    this.ctRokuReplay = ctRokuReplay;
    this.ctRokuSearch = ctRokuSearch;
    this.ctRokuTouchpad = ctRokuTouchpad;
    this.glBottom = glBottom;
    this.imvVipPower = imvVipPower;
    this.llRokuPower = llRokuPower;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoteType2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteType2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false gives the root suitable layout parameters while
    // still returning the layout's own root.
    View root = inflater.inflate(R.layout.fragment_remote_type2, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; the view is added before binding,
      // so bind searches the same tree either way.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteType2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this block by break means a lookup failed, and id then holds the id of that lookup.
    missingId: {
      id = R.id.ctControlMedia;
      ConstraintLayout ctControlMedia = ViewBindings.findChildViewById(rootView, id);
      if (ctControlMedia == null) {
        break missingId;
      }

      id = R.id.ctControlMedia2;
      ConstraintLayout ctControlMedia2 = ViewBindings.findChildViewById(rootView, id);
      if (ctControlMedia2 == null) {
        break missingId;
      }

      // A non-ConstraintLayout root fails here with a ClassCastException, after the two
      // media-control lookups have already succeeded.
      ConstraintLayout ctRoku = (ConstraintLayout) rootView;

      id = R.id.ctRokuBack;
      ConstraintLayout ctRokuBack = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuBack == null) {
        break missingId;
      }

      id = R.id.ctRokuForward;
      ConstraintLayout ctRokuForward = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuForward == null) {
        break missingId;
      }

      id = R.id.ctRokuHeader;
      ConstraintLayout ctRokuHeader = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuHeader == null) {
        break missingId;
      }

      id = R.id.ctRokuHome;
      LinearLayout ctRokuHome = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuHome == null) {
        break missingId;
      }

      id = R.id.ctRokuInfo;
      ConstraintLayout ctRokuInfo = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuInfo == null) {
        break missingId;
      }

      id = R.id.ctRokuPause;
      ConstraintLayout ctRokuPause = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuPause == null) {
        break missingId;
      }

      id = R.id.ctRokuPower;
      ConstraintLayout ctRokuPower = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuPower == null) {
        break missingId;
      }

      id = R.id.ctRokuPre;
      ConstraintLayout ctRokuPre = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuPre == null) {
        break missingId;
      }

      id = R.id.ctRokuRemote;
      RemoteView ctRokuRemote = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuRemote == null) {
        break missingId;
      }

      id = R.id.ctRokuReplay;
      ConstraintLayout ctRokuReplay = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuReplay == null) {
        break missingId;
      }

      id = R.id.ctRokuSearch;
      LinearLayout ctRokuSearch = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuSearch == null) {
        break missingId;
      }

      id = R.id.ctRokuTouchpad;
      ConstraintLayout ctRokuTouchpad = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuTouchpad == null) {
        break missingId;
      }

      id = R.id.glBottom;
      Guideline glBottom = ViewBindings.findChildViewById(rootView, id);
      if (glBottom == null) {
        break missingId;
      }

      id = R.id.imvVipPower;
      ImageView imvVipPower = ViewBindings.findChildViewById(rootView, id);
      if (imvVipPower == null) {
        break missingId;
      }

      id = R.id.llRokuPower;
      LinearLayout llRokuPower = ViewBindings.findChildViewById(rootView, id);
      if (llRokuPower == null) {
        break missingId;
      }

      // Only reached when no lookup returned null.
      return new FragmentRemoteType2Binding((ConstraintLayout) rootView, ctControlMedia,
          ctControlMedia2, ctRoku, ctRokuBack, ctRokuForward, ctRokuHeader, ctRokuHome, ctRokuInfo,
          ctRokuPause, ctRokuPower, ctRokuPre, ctRokuRemote, ctRokuReplay, ctRokuSearch,
          ctRokuTouchpad, glBottom, imvVipPower, llRokuPower);
    }
    // If, say, ctRokuReplay is missing, the twelve lookups before it succeed, id equals
    // R.id.ctRokuReplay, and the message ends with a name like package:id/ctRokuReplay.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
