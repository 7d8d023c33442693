/*
 * Binds the views of the fragment_remote_type_3 layout to typed, final fields, so callers reach
 * each control without looking it up themselves. Both inflate overloads end in bind. bind looks up
 * every required child by id in a fixed order and passes the results to the private constructor,
 * so no instance exists unless every lookup succeeds. The root view is cast to ConstraintLayout
 * and stored twice, as rootView for getRoot and as ctRoku. A binding holds only these references,
 * so it can be dropped and rebuilt whenever the view hierarchy is recreated.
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

public final class FragmentRemoteType3Binding implements ViewBinding {
  /**
   * Same object as ctRoku; it is kept private and exposed only through getRoot, which the
   * ViewBinding interface requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctControlMedia;

  @NonNull
  public final ConstraintLayout ctControlMedia2;

  @NonNull
  public final ConstraintLayout ctControlMedia3;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same instance
   * getRoot returns.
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
  public final ConstraintLayout ctRokuKeyBoard;

  @NonNull
  public final ConstraintLayout ctRokuMute;

  @NonNull
  public final ConstraintLayout ctRokuPause;

  @NonNull
  public final ConstraintLayout ctRokuPower;

  @NonNull
  public final ConstraintLayout ctRokuPre;

  @NonNull
  public final RemoteView ctRokuRemote;

  @NonNull
  public final ConstraintLayout ctRokuReplay;

  @NonNull
  public final LinearLayout ctRokuSearch;

  @NonNull
  public final ConstraintLayout ctRokuVoice;

  @NonNull
  public final ConstraintLayout ctRokuVolumeDown;

  @NonNull
  public final ConstraintLayout ctRokuVolumeUp;

  @NonNull
  public final Guideline glBottom;

  @NonNull
  public final ImageView imvVipPower;

  @NonNull
  public final LinearLayout llRokuPower;

  /**
   * Private so that instances come only from bind, after every required view has been found; each
   * argument is stored as given into the field of the same name.
   */
  private FragmentRemoteType3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctControlMedia, @NonNull ConstraintLayout ctControlMedia2,
      @NonNull ConstraintLayout ctControlMedia3, @NonNull ConstraintLayout ctRoku,
      @NonNull ConstraintLayout ctRokuBack, @NonNull ConstraintLayout ctRokuForward,
      @NonNull ConstraintLayout ctRokuHeader, @NonNull LinearLayout ctRokuHome,
      @NonNull ConstraintLayout ctRokuInfo, @NonNull ConstraintLayout ctRokuKeyBoard,
      @NonNull ConstraintLayout ctRokuMute, @NonNull ConstraintLayout ctRokuPause,
      @NonNull ConstraintLayout ctRokuPower, @NonNull ConstraintLayout ctRokuPre,
      @NonNull RemoteView ctRokuRemote, @NonNull ConstraintLayout ctRokuReplay,
      @NonNull LinearLayout ctRokuSearch, @NonNull ConstraintLayout ctRokuVoice,
      @NonNull ConstraintLayout ctRokuVolumeDown, @NonNull ConstraintLayout ctRokuVolumeUp,
      @NonNull Guideline glBottom, @NonNull ImageView imvVipPower,
      @NonNull LinearLayout llRokuPower) {
    this.rootView = rootView;
    this.ctControlMedia = ctControlMedia;
    this.ctControlMedia2 = ctControlMedia2;
    this.ctControlMedia3 = ctControlMedia3;
    this.ctRoku = ctRoku;
    this.ctRokuBack = ctRokuBack;
    this.ctRokuForward = ctRokuForward;
    this.ctRokuHeader = ctRokuHeader;
    this.ctRokuHome = ctRokuHome;
    this.ctRokuInfo = ctRokuInfo;
    this.ctRokuKeyBoard = ctRokuKeyBoard;
    this.ctRokuMute = ctRokuMute;
    this.ctRokuPause = ctRokuPause;
    this.ctRokuPower = ctRokuPower;
    this.ctRokuPre = ctRokuPre;
    this.ctRokuRemote = ctRokuRemote;
    this.ctRokuReplay = ctRokuReplay;
    this.ctRokuSearch = ctRokuSearch;
    this.ctRokuVoice = ctRokuVoice;
    this.ctRokuVolumeDown = ctRokuVolumeDown;
    this.ctRokuVolumeUp = ctRokuVolumeUp;
    this.glBottom = glBottom;
    this.imvVipPower = imvVipPower;
    this.llRokuPower = llRokuPower;
  }

  /**
   * Returns the inflated or bound root, the same object as ctRoku.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root are not turned into
   * LayoutParams for any container until the caller attaches the view somewhere.
   */
  @NonNull
  public static FragmentRemoteType3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so the root's layout_ attributes yield matching
   * LayoutParams. attachToRoot is always false, so the inflater returns the layout root rather
   * than parent, and attaching is left to addView. Calling with attachToParent true and a null
   * parent throws NullPointerException at addView.
   */
  @NonNull
  public static FragmentRemoteType3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_remote_type_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout. Each lookup stores its id in id before
   * searching, so when a lookup returns null and breaks out of the missingId block, id names the
   * first missing view in this order. Example: if ctControlMedia and ctControlMedia2 exist but
   * ctControlMedia3 does not, the block is left with id equal to R.id.ctControlMedia3, and the
   * message ends with that view's resource name.
   */
  @NonNull
  public static FragmentRemoteType3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ctControlMedia;
      // findChildViewById searches the root's descendants rather than the root itself, and its
      // result is cast to the local's declared type. A view of another class at this id therefore
      // throws ClassCastException instead of taking the missing-id path.
      ConstraintLayout ctControlMedia = ViewBindings.findChildViewById(rootView, id);
      if (ctControlMedia == null) {
        break missingId;
      }

      id = R.id.ctControlMedia2;
      ConstraintLayout ctControlMedia2 = ViewBindings.findChildViewById(rootView, id);
      if (ctControlMedia2 == null) {
        break missingId;
      }

      id = R.id.ctControlMedia3;
      ConstraintLayout ctControlMedia3 = ViewBindings.findChildViewById(rootView, id);
      if (ctControlMedia3 == null) {
        break missingId;
      }

      // The root is not among the views findChildViewById searches, so it is taken directly. This
      // cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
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

      id = R.id.ctRokuKeyBoard;
      ConstraintLayout ctRokuKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuKeyBoard == null) {
        break missingId;
      }

      id = R.id.ctRokuMute;
      ConstraintLayout ctRokuMute = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuMute == null) {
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

      id = R.id.ctRokuVoice;
      ConstraintLayout ctRokuVoice = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuVoice == null) {
        break missingId;
      }

      id = R.id.ctRokuVolumeDown;
      ConstraintLayout ctRokuVolumeDown = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuVolumeDown == null) {
        break missingId;
      }

      id = R.id.ctRokuVolumeUp;
      ConstraintLayout ctRokuVolumeUp = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuVolumeUp == null) {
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

      // Reached only when all lookups have succeeded, so every argument passed here is non-null.
      return new FragmentRemoteType3Binding((ConstraintLayout) rootView, ctControlMedia,
          ctControlMedia2, ctControlMedia3, ctRoku, ctRokuBack, ctRokuForward, ctRokuHeader,
          ctRokuHome, ctRokuInfo, ctRokuKeyBoard, ctRokuMute, ctRokuPause, ctRokuPower, ctRokuPre,
          ctRokuRemote, ctRokuReplay, ctRokuSearch, ctRokuVoice, ctRokuVolumeDown, ctRokuVolumeUp,
          glBottom, imvVipPower, llRokuPower);
    }
    // Turns the numeric id into its package:id/name form so the exception names the view. The
    // labeled block is left only by break, so control reaches here only when a view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result; removing or renaming any of
    // these ids in the layout makes every bind of it fail here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
