/*
 * Binds the views of the fragment_remote_samsung layout to typed final fields so calling code can
 * reach each view without its own findViewById calls. A caller either inflates the layout through
 * one of the two inflate methods, which both end in bind, or hands an already inflated root to
 * bind directly. bind looks up every expected view by id under the root and stops at the first one
 * that is absent, throwing with that id's resource name. If all are found, it passes them to the
 * private constructor. The resulting object holds no other state, and its fields keep referring to
 * the same view instances as the inflated tree.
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

public final class FragmentRemoteSamsungBinding implements ViewBinding {
  /**
   * The top ConstraintLayout of the inflated layout; getRoot returns it, and it is the same object
   * as the public ctSamsung field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMediaControl;

  @NonNull
  public final ConstraintLayout clNumberSamsung;

  @NonNull
  public final ConstraintLayout clRokuTab;

  @NonNull
  public final ConstraintLayout clSamsungMediaTabLeft;

  @NonNull
  public final ConstraintLayout clSamsungMediaTabRight;

  @NonNull
  public final ConstraintLayout clTouchpadSamsung;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final ConstraintLayout ctControlTouchD;

  /**
   * Typed as the app's own RemoteView class, so the view declared under ctRemoteSamsung in the
   * layout must be that class or a subclass of it.
   */
  @NonNull
  public final RemoteView ctRemoteSamsung;

  /**
   * Not looked up by id: bind fills it from the root view itself, so it exposes the private
   * rootView under a public name.
   */
  @NonNull
  public final ConstraintLayout ctSamsung;

  @NonNull
  public final ConstraintLayout ctSamsungHeader;

  /**
   * The only field typed as ConstraintLayout's Guideline helper; guideline21 below is a
   * FrameLayout, so the two are not interchangeable.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final FrameLayout guideline21;

  @NonNull
  public final AppCompatImageView ivChDown;

  @NonNull
  public final AppCompatImageView ivChUp;

  @NonNull
  public final AppCompatImageView ivRemoteEnter;

  @NonNull
  public final AppCompatImageView ivRemoteMenu;

  @NonNull
  public final AppCompatImageView ivRemoteMute;

  @NonNull
  public final AppCompatImageView ivRemoteSamsungKeyboard;

  @NonNull
  public final AppCompatImageView ivRemoteSamsungList;

  @NonNull
  public final AppCompatImageView ivRemoteSamsungVoice;

  @NonNull
  public final AppCompatImageView ivSamsungDialKeyBoard;

  @NonNull
  public final AppCompatImageView ivSamsungHome;

  @NonNull
  public final AppCompatImageView ivSamsungPower;

  @NonNull
  public final AppCompatImageView ivSamsungRemote;

  @NonNull
  public final AppCompatImageView ivSamsungTouchPad;

  @NonNull
  public final AppCompatImageView ivVolumeDown;

  @NonNull
  public final AppCompatImageView ivVolumeUp;

  @NonNull
  public final ConstraintLayout linearLayout13;

  /**
   * llBlueSamsung, llGreenSamsung, llRedSamsung and llYellowSamsung are all FrameLayouts, unlike
   * the ConstraintLayout groups declared above them.
   */
  @NonNull
  public final FrameLayout llBlueSamsung;

  @NonNull
  public final FrameLayout llGreenSamsung;

  @NonNull
  public final FrameLayout llRedSamsung;

  @NonNull
  public final FrameLayout llYellowSamsung;

  @NonNull
  public final AppCompatTextView tvExit;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final AppCompatTextView tvReturn;

  @NonNull
  public final AppCompatTextView tvTools;

  /**
   * viewExit and viewReturn share the AppCompatTextView type with tvExit and tvReturn, but they
   * are separate views with their own ids.
   */
  @NonNull
  public final AppCompatTextView viewExit;

  @NonNull
  public final AppCompatTextView viewReturn;

  /**
   * Only stores references and does no lookup or checking, because bind performs that beforehand.
   * The argument order must match the call at the end of bind exactly, since many parameters share
   * a type and a swapped pair would still compile.
   */
  private FragmentRemoteSamsungBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMediaControl, @NonNull ConstraintLayout clNumberSamsung,
      @NonNull ConstraintLayout clRokuTab, @NonNull ConstraintLayout clSamsungMediaTabLeft,
      @NonNull ConstraintLayout clSamsungMediaTabRight,
      @NonNull ConstraintLayout clTouchpadSamsung, @NonNull ConstraintLayout constraintLayout7,
      @NonNull ConstraintLayout ctControlTouchD, @NonNull RemoteView ctRemoteSamsung,
      @NonNull ConstraintLayout ctSamsung, @NonNull ConstraintLayout ctSamsungHeader,
      @NonNull Guideline guideline, @NonNull FrameLayout guideline21,
      @NonNull AppCompatImageView ivChDown, @NonNull AppCompatImageView ivChUp,
      @NonNull AppCompatImageView ivRemoteEnter, @NonNull AppCompatImageView ivRemoteMenu,
      @NonNull AppCompatImageView ivRemoteMute, @NonNull AppCompatImageView ivRemoteSamsungKeyboard,
      @NonNull AppCompatImageView ivRemoteSamsungList,
      @NonNull AppCompatImageView ivRemoteSamsungVoice,
      @NonNull AppCompatImageView ivSamsungDialKeyBoard, @NonNull AppCompatImageView ivSamsungHome,
      @NonNull AppCompatImageView ivSamsungPower, @NonNull AppCompatImageView ivSamsungRemote,
      @NonNull AppCompatImageView ivSamsungTouchPad, @NonNull AppCompatImageView ivVolumeDown,
      @NonNull AppCompatImageView ivVolumeUp, @NonNull ConstraintLayout linearLayout13,
      @NonNull FrameLayout llBlueSamsung, @NonNull FrameLayout llGreenSamsung,
      @NonNull FrameLayout llRedSamsung, @NonNull FrameLayout llYellowSamsung,
      @NonNull AppCompatTextView tvExit, @NonNull AppCompatTextView tvInfo,
      @NonNull AppCompatTextView tvReturn, @NonNull AppCompatTextView tvTools,
      @NonNull AppCompatTextView viewExit, @NonNull AppCompatTextView viewReturn) {
    // Each parameter goes into the field of the same name, and all fields are final, so a binding
    // never switches to a different view after construction.
    this.rootView = rootView;
    this.clMediaControl = clMediaControl;
    this.clNumberSamsung = clNumberSamsung;
    this.clRokuTab = clRokuTab;
    this.clSamsungMediaTabLeft = clSamsungMediaTabLeft;
    this.clSamsungMediaTabRight = clSamsungMediaTabRight;
    this.clTouchpadSamsung = clTouchpadSamsung;
    this.constraintLayout7 = constraintLayout7;
    this.ctControlTouchD = ctControlTouchD;
    this.ctRemoteSamsung = ctRemoteSamsung;
    this.ctSamsung = ctSamsung;
    this.ctSamsungHeader = ctSamsungHeader;
    this.guideline = guideline;
    this.guideline21 = guideline21;
    this.ivChDown = ivChDown;
    this.ivChUp = ivChUp;
    this.ivRemoteEnter = ivRemoteEnter;
    this.ivRemoteMenu = ivRemoteMenu;
    this.ivRemoteMute = ivRemoteMute;
    this.ivRemoteSamsungKeyboard = ivRemoteSamsungKeyboard;
    this.ivRemoteSamsungList = ivRemoteSamsungList;
    this.ivRemoteSamsungVoice = ivRemoteSamsungVoice;
    this.ivSamsungDialKeyBoard = ivSamsungDialKeyBoard;
    this.ivSamsungHome = ivSamsungHome;
    this.ivSamsungPower = ivSamsungPower;
    this.ivSamsungRemote = ivSamsungRemote;
    this.ivSamsungTouchPad = ivSamsungTouchPad;
    this.ivVolumeDown = ivVolumeDown;
    this.ivVolumeUp = ivVolumeUp;
    this.linearLayout13 = linearLayout13;
    this.llBlueSamsung = llBlueSamsung;
    this.llGreenSamsung = llGreenSamsung;
    this.llRedSamsung = llRedSamsung;
    this.llYellowSamsung = llYellowSamsung;
    this.tvExit = tvExit;
    this.tvInfo = tvInfo;
    this.tvReturn = tvReturn;
    this.tvTools = tvTools;
    this.viewExit = viewExit;
    this.viewReturn = viewReturn;
  }

  /**
   * Satisfies ViewBinding and returns the root as a ConstraintLayout, the same type bind casts it
   * to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached anywhere and LayoutInflater has no parent
   * to build layout params from; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragmentRemoteSamsungBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the view is then added with
   * parent.addView after inflation.
   */
  @NonNull
  public static FragmentRemoteSamsungBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested. Passing parent still lets
    // LayoutInflater build layout params suited to it, while the returned view stays the layout's
    // own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_remote_samsung, parent, false);
    if (attachToParent) {
      // The view is added before bind runs, so if bind then throws for a missing view, the new
      // view stays attached to parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Collects and checks every view the binding exposes, in a fixed order. The first null lookup
   * ends the search, so when several views are missing only the earliest in this order is
   * reported. For example, a layout lacking both ivChUp and tvInfo fails naming ivChUp.
   */
  @NonNull
  public static FragmentRemoteSamsungBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported after the labeled block.
    int id;
    // A break out of this labeled block skips the return and lands on the error path below.
    // Falling off the end of the block is impossible because it ends in a return.
    missingId: {
      id = R.id.clMediaControl;
      // findChildViewById searches the children of rootView and their descendants, never rootView
      // itself, and returns null when rootView is not a ViewGroup, in which case this first check
      // reports clMediaControl. A view of another class under the right id throws
      // ClassCastException on assignment instead of taking the missing-view path.
      ConstraintLayout clMediaControl = ViewBindings.findChildViewById(rootView, id);
      if (clMediaControl == null) {
        break missingId;
      }

      id = R.id.clNumberSamsung;
      ConstraintLayout clNumberSamsung = ViewBindings.findChildViewById(rootView, id);
      if (clNumberSamsung == null) {
        break missingId;
      }

      id = R.id.clRokuTab;
      ConstraintLayout clRokuTab = ViewBindings.findChildViewById(rootView, id);
      if (clRokuTab == null) {
        break missingId;
      }

      id = R.id.clSamsungMediaTabLeft;
      ConstraintLayout clSamsungMediaTabLeft = ViewBindings.findChildViewById(rootView, id);
      if (clSamsungMediaTabLeft == null) {
        break missingId;
      }

      id = R.id.clSamsungMediaTabRight;
      ConstraintLayout clSamsungMediaTabRight = ViewBindings.findChildViewById(rootView, id);
      if (clSamsungMediaTabRight == null) {
        break missingId;
      }

      id = R.id.clTouchpadSamsung;
      ConstraintLayout clTouchpadSamsung = ViewBindings.findChildViewById(rootView, id);
      if (clTouchpadSamsung == null) {
        break missingId;
      }

      id = R.id.constraintLayout7;
      ConstraintLayout constraintLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout7 == null) {
        break missingId;
      }

      id = R.id.ctControlTouchD;
      ConstraintLayout ctControlTouchD = ViewBindings.findChildViewById(rootView, id);
      if (ctControlTouchD == null) {
        break missingId;
      }

      id = R.id.ctRemoteSamsung;
      RemoteView ctRemoteSamsung = ViewBindings.findChildViewById(rootView, id);
      if (ctRemoteSamsung == null) {
        break missingId;
      }

      // Takes the root itself without a lookup and without changing id, so this step cannot break
      // out. A root that is a ViewGroup but not a ConstraintLayout throws ClassCastException here
      // rather than the missing-view error.
      ConstraintLayout ctSamsung = (ConstraintLayout) rootView;

      id = R.id.ctSamsungHeader;
      ConstraintLayout ctSamsungHeader = ViewBindings.findChildViewById(rootView, id);
      if (ctSamsungHeader == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.guideline21;
      FrameLayout guideline21 = ViewBindings.findChildViewById(rootView, id);
      if (guideline21 == null) {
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

      id = R.id.ivRemoteEnter;
      AppCompatImageView ivRemoteEnter = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoteEnter == null) {
        break missingId;
      }

      id = R.id.ivRemoteMenu;
      AppCompatImageView ivRemoteMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoteMenu == null) {
        break missingId;
      }

      id = R.id.ivRemoteMute;
      AppCompatImageView ivRemoteMute = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoteMute == null) {
        break missingId;
      }

      id = R.id.ivRemoteSamsungKeyboard;
      AppCompatImageView ivRemoteSamsungKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoteSamsungKeyboard == null) {
        break missingId;
      }

      id = R.id.ivRemoteSamsungList;
      AppCompatImageView ivRemoteSamsungList = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoteSamsungList == null) {
        break missingId;
      }

      id = R.id.ivRemoteSamsungVoice;
      AppCompatImageView ivRemoteSamsungVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoteSamsungVoice == null) {
        break missingId;
      }

      id = R.id.ivSamsungDialKeyBoard;
      AppCompatImageView ivSamsungDialKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivSamsungDialKeyBoard == null) {
        break missingId;
      }

      id = R.id.ivSamsungHome;
      AppCompatImageView ivSamsungHome = ViewBindings.findChildViewById(rootView, id);
      if (ivSamsungHome == null) {
        break missingId;
      }

      id = R.id.ivSamsungPower;
      AppCompatImageView ivSamsungPower = ViewBindings.findChildViewById(rootView, id);
      if (ivSamsungPower == null) {
        break missingId;
      }

      id = R.id.ivSamsungRemote;
      AppCompatImageView ivSamsungRemote = ViewBindings.findChildViewById(rootView, id);
      if (ivSamsungRemote == null) {
        break missingId;
      }

      id = R.id.ivSamsungTouchPad;
      AppCompatImageView ivSamsungTouchPad = ViewBindings.findChildViewById(rootView, id);
      if (ivSamsungTouchPad == null) {
        break missingId;
      }

      id = R.id.ivVolumeDown;
      AppCompatImageView ivVolumeDown = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeDown == null) {
        break missingId;
      }

      id = R.id.ivVolumeUp;
      AppCompatImageView ivVolumeUp = ViewBindings.findChildViewById(rootView, id);
      if (ivVolumeUp == null) {
        break missingId;
      }

      // The view under linearLayout13 must be a ConstraintLayout for this assignment to succeed,
      // whatever the id suggests.
      id = R.id.linearLayout13;
      ConstraintLayout linearLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout13 == null) {
        break missingId;
      }

      id = R.id.llBlueSamsung;
      FrameLayout llBlueSamsung = ViewBindings.findChildViewById(rootView, id);
      if (llBlueSamsung == null) {
        break missingId;
      }

      id = R.id.llGreenSamsung;
      FrameLayout llGreenSamsung = ViewBindings.findChildViewById(rootView, id);
      if (llGreenSamsung == null) {
        break missingId;
      }

      id = R.id.llRedSamsung;
      FrameLayout llRedSamsung = ViewBindings.findChildViewById(rootView, id);
      if (llRedSamsung == null) {
        break missingId;
      }

      id = R.id.llYellowSamsung;
      FrameLayout llYellowSamsung = ViewBindings.findChildViewById(rootView, id);
      if (llYellowSamsung == null) {
        break missingId;
      }

      id = R.id.tvExit;
      AppCompatTextView tvExit = ViewBindings.findChildViewById(rootView, id);
      if (tvExit == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvReturn;
      AppCompatTextView tvReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvReturn == null) {
        break missingId;
      }

      id = R.id.tvTools;
      AppCompatTextView tvTools = ViewBindings.findChildViewById(rootView, id);
      if (tvTools == null) {
        break missingId;
      }

      id = R.id.viewExit;
      AppCompatTextView viewExit = ViewBindings.findChildViewById(rootView, id);
      if (viewExit == null) {
        break missingId;
      }

      // Last lookup: once it passes, every local handed to the constructor is non-null.
      id = R.id.viewReturn;
      AppCompatTextView viewReturn = ViewBindings.findChildViewById(rootView, id);
      if (viewReturn == null) {
        break missingId;
      }

      // rootView is cast a second time for the rootView parameter, so the first and eleventh
      // arguments are the same object; that is why getRoot() and ctSamsung always match.
      return new FragmentRemoteSamsungBinding((ConstraintLayout) rootView, clMediaControl,
          clNumberSamsung, clRokuTab, clSamsungMediaTabLeft, clSamsungMediaTabRight,
          clTouchpadSamsung, constraintLayout7, ctControlTouchD, ctRemoteSamsung, ctSamsung,
          ctSamsungHeader, guideline, guideline21, ivChDown, ivChUp, ivRemoteEnter, ivRemoteMenu,
          ivRemoteMute, ivRemoteSamsungKeyboard, ivRemoteSamsungList, ivRemoteSamsungVoice,
          ivSamsungDialKeyBoard, ivSamsungHome, ivSamsungPower, ivSamsungRemote, ivSamsungTouchPad,
          ivVolumeDown, ivVolumeUp, linearLayout13, llBlueSamsung, llGreenSamsung, llRedSamsung,
          llYellowSamsung, tvExit, tvInfo, tvReturn, tvTools, viewExit, viewReturn);
    }
    // Reached only through a break, when id holds the last value assigned, which is the id whose
    // lookup returned null. getResourceName gives the full name in package:type/entry form, so a
    // missing tvInfo yields a name ending in id/tvInfo. If the id is not found in the resources,
    // it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying that name, so callers catching only
    // other exception types will not intercept a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
