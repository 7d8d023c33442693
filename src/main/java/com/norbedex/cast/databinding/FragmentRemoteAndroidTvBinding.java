/*
 * Binds the views of the fragment_remote_android_tv layout into one object, so callers get typed,
 * non-null references instead of repeated lookups. Either inflate overload builds the view tree
 * from that layout and hands its root to bind. bind looks up each required child by id in a fixed
 * order and, once all are found, passes them to the private constructor. The result holds only
 * final references and does not change after it is built. If any required child is missing under
 * the root, bind throws before an instance exists and names the first missing id.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;
import com.norbedex.cast.utils.RemoteView;

public final class FragmentRemoteAndroidTvBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot. It is the same view object that bind was given,
   * cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is set once in the constructor from a view that bind found non-null, so
   * callers can use every field without null checks.
   */
  @NonNull
  public final ConstraintLayout clAndroidTvMediaTabLeft;

  @NonNull
  public final ConstraintLayout clAndroidTvMediaTabRight;

  @NonNull
  public final ConstraintLayout clMediaControl;

  @NonNull
  public final ConstraintLayout clRokuTab;

  @NonNull
  public final ConstraintLayout ctControlTouchD;

  @NonNull
  public final ConstraintLayout ctNumberAndroidTv;

  /**
   * The only field of the project's own RemoteView type. The lookup in bind assigns the found view
   * to a RemoteView variable, so a view of another class at this id would fail that cast in bind.
   */
  @NonNull
  public final RemoteView ctRemoteAndroidTv;

  @NonNull
  public final ConstraintLayout ctRokuHeader;

  @NonNull
  public final FrameLayout flTouchpadAndroidTv;

  /**
   * A Guideline is a ConstraintLayout helper view. It is still bound and checked like the others,
   * so the layout must declare it at this id.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatImageView ivAndroidTvDialKeyBoard;

  @NonNull
  public final AppCompatImageView ivAndroidTvHome;

  @NonNull
  public final AppCompatImageView ivAndroidTvMenu;

  @NonNull
  public final AppCompatImageView ivAndroidTvMute;

  @NonNull
  public final AppCompatImageView ivAndroidTvNext;

  @NonNull
  public final AppCompatImageView ivAndroidTvPause;

  @NonNull
  public final AppCompatImageView ivAndroidTvPower;

  @NonNull
  public final AppCompatImageView ivAndroidTvPre;

  @NonNull
  public final AppCompatImageView ivAndroidTvRemote;

  @NonNull
  public final AppCompatImageView ivAndroidTvSearch;

  @NonNull
  public final AppCompatImageView ivAndroidTvTouchPad;

  @NonNull
  public final AppCompatImageView ivAndroidTvVoice;

  @NonNull
  public final AppCompatImageView ivAndroidTvVolumeDown;

  @NonNull
  public final AppCompatImageView ivAndroidTvVolumeUp;

  @NonNull
  public final AppCompatImageView ivChDown;

  @NonNull
  public final AppCompatImageView ivChUp;

  @NonNull
  public final ConstraintLayout linearLayout13;

  @NonNull
  public final AppCompatTextView tvBack;

  @NonNull
  public final AppCompatTextView tvExit;

  @NonNull
  public final AppCompatTextView tvGuide;

  @NonNull
  public final AppCompatTextView tvSource;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The argument order must match the call in bind exactly: many parameters share a type, so a
   * swap would still compile but would wire views to the wrong fields.
   */
  private FragmentRemoteAndroidTvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAndroidTvMediaTabLeft,
      @NonNull ConstraintLayout clAndroidTvMediaTabRight,
      @NonNull ConstraintLayout clMediaControl, @NonNull ConstraintLayout clRokuTab,
      @NonNull ConstraintLayout ctControlTouchD, @NonNull ConstraintLayout ctNumberAndroidTv,
      @NonNull RemoteView ctRemoteAndroidTv, @NonNull ConstraintLayout ctRokuHeader,
      @NonNull FrameLayout flTouchpadAndroidTv, @NonNull Guideline guideline,
      @NonNull AppCompatImageView ivAndroidTvDialKeyBoard,
      @NonNull AppCompatImageView ivAndroidTvHome, @NonNull AppCompatImageView ivAndroidTvMenu,
      @NonNull AppCompatImageView ivAndroidTvMute, @NonNull AppCompatImageView ivAndroidTvNext,
      @NonNull AppCompatImageView ivAndroidTvPause, @NonNull AppCompatImageView ivAndroidTvPower,
      @NonNull AppCompatImageView ivAndroidTvPre, @NonNull AppCompatImageView ivAndroidTvRemote,
      @NonNull AppCompatImageView ivAndroidTvSearch,
      @NonNull AppCompatImageView ivAndroidTvTouchPad,
      @NonNull AppCompatImageView ivAndroidTvVoice,
      @NonNull AppCompatImageView ivAndroidTvVolumeDown,
      @NonNull AppCompatImageView ivAndroidTvVolumeUp, @NonNull AppCompatImageView ivChDown,
      @NonNull AppCompatImageView ivChUp, @NonNull ConstraintLayout linearLayout13,
      @NonNull AppCompatTextView tvBack, @NonNull AppCompatTextView tvExit,
      @NonNull AppCompatTextView tvGuide, @NonNull AppCompatTextView tvSource) {
    this.rootView = rootView;
    this.clAndroidTvMediaTabLeft = clAndroidTvMediaTabLeft;
    this.clAndroidTvMediaTabRight = clAndroidTvMediaTabRight;
    this.clMediaControl = clMediaControl;
    this.clRokuTab = clRokuTab;
    this.ctControlTouchD = ctControlTouchD;
    this.ctNumberAndroidTv = ctNumberAndroidTv;
    this.ctRemoteAndroidTv = ctRemoteAndroidTv;
    this.ctRokuHeader = ctRokuHeader;
    this.flTouchpadAndroidTv = flTouchpadAndroidTv;
    this.guideline = guideline;
    this.ivAndroidTvDialKeyBoard = ivAndroidTvDialKeyBoard;
    this.ivAndroidTvHome = ivAndroidTvHome;
    this.ivAndroidTvMenu = ivAndroidTvMenu;
    this.ivAndroidTvMute = ivAndroidTvMute;
    this.ivAndroidTvNext = ivAndroidTvNext;
    this.ivAndroidTvPause = ivAndroidTvPause;
    this.ivAndroidTvPower = ivAndroidTvPower;
    this.ivAndroidTvPre = ivAndroidTvPre;
    this.ivAndroidTvRemote = ivAndroidTvRemote;
    this.ivAndroidTvSearch = ivAndroidTvSearch;
    this.ivAndroidTvTouchPad = ivAndroidTvTouchPad;
    this.ivAndroidTvVoice = ivAndroidTvVoice;
    this.ivAndroidTvVolumeDown = ivAndroidTvVolumeDown;
    this.ivAndroidTvVolumeUp = ivAndroidTvVolumeUp;
    this.ivChDown = ivChDown;
    this.ivChUp = ivChUp;
    this.linearLayout13 = linearLayout13;
    this.tvBack = tvBack;
    this.tvExit = tvExit;
    this.tvGuide = tvGuide;
    this.tvSource = tvSource;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind.
    return rootView;
  }

  @NonNull
  public static FragmentRemoteAndroidTvBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no LayoutParams from a container and is
    // left unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteAndroidTvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below. A non-null parent is still
    // used to build the root's LayoutParams. When attachToParent is true, parent must be non-null,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_remote_android_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a child is missing, the root has already been added to
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. On success it is cast to ConstraintLayout, so a root
   * of any other class fails with ClassCastException.
   */
  @NonNull
  public static FragmentRemoteAndroidTvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id being looked up. A failed lookup breaks out of this labeled block
    // with id still set, which skips the constructor call and falls through to the error below.
    // Lookups run in field order and stop at the first miss, so only one missing id is reported
    // even if several are absent.
    missingId: {
      // For example, if the first two children exist but clMediaControl does not, id is
      // R.id.clMediaControl at the break, and the exception names that entry.
      id = R.id.clAndroidTvMediaTabLeft;
      ConstraintLayout clAndroidTvMediaTabLeft = ViewBindings.findChildViewById(rootView, id);
      if (clAndroidTvMediaTabLeft == null) {
        break missingId;
      }

      id = R.id.clAndroidTvMediaTabRight;
      ConstraintLayout clAndroidTvMediaTabRight = ViewBindings.findChildViewById(rootView, id);
      if (clAndroidTvMediaTabRight == null) {
        break missingId;
      }

      id = R.id.clMediaControl;
      ConstraintLayout clMediaControl = ViewBindings.findChildViewById(rootView, id);
      if (clMediaControl == null) {
        break missingId;
      }

      id = R.id.clRokuTab;
      ConstraintLayout clRokuTab = ViewBindings.findChildViewById(rootView, id);
      if (clRokuTab == null) {
        break missingId;
      }

      id = R.id.ctControlTouchD;
      ConstraintLayout ctControlTouchD = ViewBindings.findChildViewById(rootView, id);
      if (ctControlTouchD == null) {
        break missingId;
      }

      id = R.id.ctNumberAndroidTv;
      ConstraintLayout ctNumberAndroidTv = ViewBindings.findChildViewById(rootView, id);
      if (ctNumberAndroidTv == null) {
        break missingId;
      }

      id = R.id.ctRemoteAndroidTv;
      // findChildViewById returns whatever type the receiving variable declares. A mismatch
      // between the layout and this declaration shows up here as ClassCastException, not as a
      // missing-id error.
      RemoteView ctRemoteAndroidTv = ViewBindings.findChildViewById(rootView, id);
      if (ctRemoteAndroidTv == null) {
        break missingId;
      }

      id = R.id.ctRokuHeader;
      ConstraintLayout ctRokuHeader = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuHeader == null) {
        break missingId;
      }

      id = R.id.flTouchpadAndroidTv;
      FrameLayout flTouchpadAndroidTv = ViewBindings.findChildViewById(rootView, id);
      if (flTouchpadAndroidTv == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivAndroidTvDialKeyBoard;
      AppCompatImageView ivAndroidTvDialKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivAndroidTvDialKeyBoard == null) {
        break missingId;
      }

      id = R.id.ivAndroidTvHome;
      AppCompatImageView ivAndroidTvHome = ViewBindings.findChildViewById(rootView, id);
      if (ivAndroidTvHome == null) {
        break missingId;
      }

      id = R.id.ivAndroidTvMenu;
      AppCompatImageView ivAndroidTvMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivAndroidTvMenu == null) {
        break missingId;
      }

      id = R.id.ivAndroidTvMute;
      AppCompatImageView ivAndroidTvMute = ViewBindings.findChildViewById(rootView, id);
      if (ivAndroidTvMute == null) {
        break missingId;
      }

      id = R.id.ivAndroidTvNext;
      AppCompatImageView ivAndroidTvNext = ViewBindings.findChildViewById(rootView, id);
      if (ivAndroidTvNext == null) {
        break missingId;
      }

      id = R.id.ivAndroidTvPause;
      AppCompatImageView ivAndroidTvPause = ViewBindings.findChildViewById(rootView, id);
      if (ivAndroidTvPause == null) {
        break missingId;
      }

      id = R.id.ivAndroidTvPower;
      AppCompatImageView ivAndroidTvPower = ViewBindings.findChildViewById(rootView, id);
      if (ivAndroidTvPower == null) {
        break missingId;
      }

      id = R.id.ivAndroidTvPre;
      AppCompatImageView ivAndroidTvPre = ViewBindings.findChildViewById(rootView, id);
      if (ivAndroidTvPre == null) {
        break missingId;
      }

      id = R.id.ivAndroidTvRemote;
      AppCompatImageView ivAndroidTvRemote = ViewBindings.findChildViewById(rootView, id);
      if (ivAndroidTvRemote == null) {
        break missingId;
      }

      id = R.id.ivAndroidTvSearch;
      AppCompatImageView ivAndroidTvSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivAndroidTvSearch == null) {
        break missingId;
      }

      id = R.id.ivAndroidTvTouchPad;
      AppCompatImageView ivAndroidTvTouchPad = ViewBindings.findChildViewById(rootView, id);
      if (ivAndroidTvTouchPad == null) {
        break missingId;
      }

      id = R.id.ivAndroidTvVoice;
      AppCompatImageView ivAndroidTvVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivAndroidTvVoice == null) {
        break missingId;
      }

      id = R.id.ivAndroidTvVolumeDown;
      AppCompatImageView ivAndroidTvVolumeDown = ViewBindings.findChildViewById(rootView, id);
      if (ivAndroidTvVolumeDown == null) {
        break missingId;
      }

      id = R.id.ivAndroidTvVolumeUp;
      AppCompatImageView ivAndroidTvVolumeUp = ViewBindings.findChildViewById(rootView, id);
      if (ivAndroidTvVolumeUp == null) {
        break missingId;
      }

      id = R.id.ivChDown;
      AppCompatImageView ivChDown = ViewBindings.findChildViewById(rootView, id);
      if (ivChDown == null) {
        break missingId;
      }

      id = R.id.ivChUp;
      AppCompatImageView ivChUp = ViewBindings.findChildViewById(rootView, id);
      if (ivChUp == null) {
        break missingId;
      }

      id = R.id.linearLayout13;
      ConstraintLayout linearLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout13 == null) {
        break missingId;
      }

      id = R.id.tvBack;
      AppCompatTextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvExit;
      AppCompatTextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvGuide;
      AppCompatTextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tvSource;
      AppCompatTextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast only here, after all children
      // were found.
      return new FragmentRemoteAndroidTvBinding((ConstraintLayout) rootView,
          clAndroidTvMediaTabLeft, clAndroidTvMediaTabRight, clMediaControl, clRokuTab,
          ctControlTouchD, ctNumberAndroidTv, ctRemoteAndroidTv, ctRokuHeader, flTouchpadAndroidTv,
          guideline, ivAndroidTvDialKeyBoard, ivAndroidTvHome, ivAndroidTvMenu, ivAndroidTvMute,
          ivAndroidTvNext, ivAndroidTvPause, ivAndroidTvPower, ivAndroidTvPre, ivAndroidTvRemote,
          ivAndroidTvSearch, ivAndroidTvTouchPad, ivAndroidTvVoice, ivAndroidTvVolumeDown,
          ivAndroidTvVolumeUp, ivChDown, ivChUp, linearLayout13, tvBack, tvExit, tvGuide, tvSource);
    }
    // Resources.getResourceName turns the numeric id into its full package:type/entry name, so the
    // message identifies which child the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so callers that guard against null failures also see layout
    // mismatches under that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
