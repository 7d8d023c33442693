/*
 * Wraps the views of the fragment_remote_tcl layout in typed final fields so a caller can reach
 * each remote control without doing its own lookups. The inflate overloads build the view tree
 * from the layout and pass its root to bind. bind looks up each listed child by id, wraps the
 * nested layoutNumber subtree in a LayoutNumberBinding, and calls the private constructor only
 * after every lookup has succeeded. The root must be a ConstraintLayout, because bind casts it
 * both for the root field and for ctTcl. A failed lookup ends in an exception naming the missing
 * id, never in a partly filled binding.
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

/**
 * Instances are immutable once built; each public field points at a view inside the tree returned
 * by getRoot, so the binding is only valid while that tree is in use.
 */
public final class FragmentRemoteTclBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; when built by bind it is the same object as ctTcl.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMediaControl;

  @NonNull
  public final ConstraintLayout clMediaTabLeft;

  @NonNull
  public final ConstraintLayout clMediaTabRight;

  @NonNull
  public final ConstraintLayout clNumber;

  @NonNull
  public final ConstraintLayout clTab;

  @NonNull
  public final ConstraintLayout clTouchpad;

  @NonNull
  public final ConstraintLayout ctControlTouchD;

  @NonNull
  public final ConstraintLayout ctHeader;

  /**
   * Declared with the project's own RemoteView type, so the view with this id in the layout must
   * be a RemoteView for the lookup in bind to succeed.
   */
  @NonNull
  public final RemoteView ctRemote;

  /**
   * Not looked up by id: bind assigns the root view itself here, so this field and getRoot return
   * the same instance.
   */
  @NonNull
  public final ConstraintLayout ctTcl;

  @NonNull
  public final Guideline guideline;

  /**
   * Typed as FrameLayout even though its name suggests a guideline; bind assigns its lookup to
   * this type, so the layout's view with this id must be a FrameLayout.
   */
  @NonNull
  public final FrameLayout guideline21;

  @NonNull
  public final AppCompatImageView ivChDown;

  @NonNull
  public final AppCompatImageView ivChUp;

  @NonNull
  public final AppCompatImageView ivDialKeyBoard;

  @NonNull
  public final AppCompatImageView ivDots;

  @NonNull
  public final AppCompatImageView ivHome;

  @NonNull
  public final AppCompatImageView ivKeyboard;

  @NonNull
  public final AppCompatImageView ivMicro;

  @NonNull
  public final AppCompatImageView ivMute;

  @NonNull
  public final AppCompatImageView ivOption;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivPower;

  @NonNull
  public final AppCompatImageView ivRemote;

  @NonNull
  public final AppCompatImageView ivTouchPad;

  @NonNull
  public final AppCompatImageView ivVolumeDown;

  @NonNull
  public final AppCompatImageView ivVolumeUp;

  /**
   * Holds a nested binding rather than a view; bind builds it from the child found under the
   * layoutNumber id, and that child's own views are reached through this object.
   */
  @NonNull
  public final LayoutNumberBinding layoutNumber;

  @NonNull
  public final ConstraintLayout linearLayout13;

  @NonNull
  public final AppCompatTextView tvBack;

  @NonNull
  public final AppCompatTextView tvExit;

  @NonNull
  public final AppCompatTextView tvMenu;

  @NonNull
  public final AppCompatTextView tvSource;

  @NonNull
  public final AppCompatTextView viewExit;

  @NonNull
  public final AppCompatTextView viewReturn;

  /**
   * Private, so the static bind method is the only way to get an instance; that is how every field
   * is known to be non-null.
   */
  private FragmentRemoteTclBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMediaControl, @NonNull ConstraintLayout clMediaTabLeft,
      @NonNull ConstraintLayout clMediaTabRight, @NonNull ConstraintLayout clNumber,
      @NonNull ConstraintLayout clTab, @NonNull ConstraintLayout clTouchpad,
      @NonNull ConstraintLayout ctControlTouchD, @NonNull ConstraintLayout ctHeader,
      @NonNull RemoteView ctRemote, @NonNull ConstraintLayout ctTcl, @NonNull Guideline guideline,
      @NonNull FrameLayout guideline21, @NonNull AppCompatImageView ivChDown,
      @NonNull AppCompatImageView ivChUp, @NonNull AppCompatImageView ivDialKeyBoard,
      @NonNull AppCompatImageView ivDots, @NonNull AppCompatImageView ivHome,
      @NonNull AppCompatImageView ivKeyboard, @NonNull AppCompatImageView ivMicro,
      @NonNull AppCompatImageView ivMute, @NonNull AppCompatImageView ivOption,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatImageView ivPower,
      @NonNull AppCompatImageView ivRemote, @NonNull AppCompatImageView ivTouchPad,
      @NonNull AppCompatImageView ivVolumeDown, @NonNull AppCompatImageView ivVolumeUp,
      @NonNull LayoutNumberBinding layoutNumber, @NonNull ConstraintLayout linearLayout13,
      @NonNull AppCompatTextView tvBack, @NonNull AppCompatTextView tvExit,
      @NonNull AppCompatTextView tvMenu, @NonNull AppCompatTextView tvSource,
      @NonNull AppCompatTextView viewExit, @NonNull AppCompatTextView viewReturn) {
    // Fields are assigned strictly in parameter order, and many parameters share a type. bind must
    // pass its arguments in the same order, because a swap between two image or text views would
    // still compile.
    this.rootView = rootView;
    this.clMediaControl = clMediaControl;
    this.clMediaTabLeft = clMediaTabLeft;
    this.clMediaTabRight = clMediaTabRight;
    this.clNumber = clNumber;
    this.clTab = clTab;
    this.clTouchpad = clTouchpad;
    this.ctControlTouchD = ctControlTouchD;
    this.ctHeader = ctHeader;
    this.ctRemote = ctRemote;
    this.ctTcl = ctTcl;
    this.guideline = guideline;
    this.guideline21 = guideline21;
    this.ivChDown = ivChDown;
    this.ivChUp = ivChUp;
    this.ivDialKeyBoard = ivDialKeyBoard;
    this.ivDots = ivDots;
    this.ivHome = ivHome;
    this.ivKeyboard = ivKeyboard;
    this.ivMicro = ivMicro;
    this.ivMute = ivMute;
    this.ivOption = ivOption;
    this.ivPlay = ivPlay;
    this.ivPower = ivPower;
    this.ivRemote = ivRemote;
    this.ivTouchPad = ivTouchPad;
    this.ivVolumeDown = ivVolumeDown;
    this.ivVolumeUp = ivVolumeUp;
    this.layoutNumber = layoutNumber;
    this.linearLayout13 = linearLayout13;
    this.tvBack = tvBack;
    this.tvExit = tvExit;
    this.tvMenu = tvMenu;
    this.tvSource = tvSource;
    this.viewExit = viewExit;
    this.viewReturn = viewReturn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received, cast to ConstraintLayout, not a newly looked-up view.
    return rootView;
  }

  @NonNull
  public static FragmentRemoteTclBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build the root's layout params from, so
    // the root's layout_ attributes are not applied until it is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteTclBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, even when attachToParent is true.
    // LayoutInflater.inflate returns the parent rather than the inflated view when it attaches,
    // and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.fragment_remote_tcl, parent, false);
    if (attachToParent) {
      // Attaching by hand requires a non-null parent; calling with a null parent and
      // attachToParent true fails here with a NullPointerException.
      parent.addView(root);
    }
    // From here both inflate overloads share the same validation path as a direct call to bind.
    return bind(root);
  }

  /**
   * Can also be called on a view tree inflated elsewhere, as long as it came from this layout or
   * one with the same ids and view types.
   */
  @NonNull
  public static FragmentRemoteTclBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block with its id, which is reported below.
    int id;
    // The labeled block lets any failed lookup jump straight to the error code after it, and id
    // still holds the id that failed. Lookups run in field order, so if ivHome and tvBack are both
    // absent, ivHome is the one reported.
    missingId: {
      id = R.id.clMediaControl;
      // ViewBindings.findChildViewById searches only below rootView, never rootView itself. Its
      // result is cast to the declared type, so a view of the wrong class under this id throws
      // ClassCastException rather than breaking to the missing-id report.
      ConstraintLayout clMediaControl = ViewBindings.findChildViewById(rootView, id);
      if (clMediaControl == null) {
        break missingId;
      }

      id = R.id.clMediaTabLeft;
      ConstraintLayout clMediaTabLeft = ViewBindings.findChildViewById(rootView, id);
      if (clMediaTabLeft == null) {
        break missingId;
      }

      id = R.id.clMediaTabRight;
      ConstraintLayout clMediaTabRight = ViewBindings.findChildViewById(rootView, id);
      if (clMediaTabRight == null) {
        break missingId;
      }

      id = R.id.clNumber;
      ConstraintLayout clNumber = ViewBindings.findChildViewById(rootView, id);
      if (clNumber == null) {
        break missingId;
      }

      id = R.id.clTab;
      ConstraintLayout clTab = ViewBindings.findChildViewById(rootView, id);
      if (clTab == null) {
        break missingId;
      }

      id = R.id.clTouchpad;
      ConstraintLayout clTouchpad = ViewBindings.findChildViewById(rootView, id);
      if (clTouchpad == null) {
        break missingId;
      }

      id = R.id.ctControlTouchD;
      ConstraintLayout ctControlTouchD = ViewBindings.findChildViewById(rootView, id);
      if (ctControlTouchD == null) {
        break missingId;
      }

      id = R.id.ctHeader;
      ConstraintLayout ctHeader = ViewBindings.findChildViewById(rootView, id);
      if (ctHeader == null) {
        break missingId;
      }

      id = R.id.ctRemote;
      RemoteView ctRemote = ViewBindings.findChildViewById(rootView, id);
      if (ctRemote == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, before the remaining
      // lookups run.
      ConstraintLayout ctTcl = (ConstraintLayout) rootView;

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

      id = R.id.ivDialKeyBoard;
      AppCompatImageView ivDialKeyBoard = ViewBindings.findChildViewById(rootView, id);
      if (ivDialKeyBoard == null) {
        break missingId;
      }

      id = R.id.ivDots;
      AppCompatImageView ivDots = ViewBindings.findChildViewById(rootView, id);
      if (ivDots == null) {
        break missingId;
      }

      id = R.id.ivHome;
      AppCompatImageView ivHome = ViewBindings.findChildViewById(rootView, id);
      if (ivHome == null) {
        break missingId;
      }

      id = R.id.ivKeyboard;
      AppCompatImageView ivKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyboard == null) {
        break missingId;
      }

      id = R.id.ivMicro;
      AppCompatImageView ivMicro = ViewBindings.findChildViewById(rootView, id);
      if (ivMicro == null) {
        break missingId;
      }

      id = R.id.ivMute;
      AppCompatImageView ivMute = ViewBindings.findChildViewById(rootView, id);
      if (ivMute == null) {
        break missingId;
      }

      id = R.id.ivOption;
      AppCompatImageView ivOption = ViewBindings.findChildViewById(rootView, id);
      if (ivOption == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      AppCompatImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivPower;
      AppCompatImageView ivPower = ViewBindings.findChildViewById(rootView, id);
      if (ivPower == null) {
        break missingId;
      }

      id = R.id.ivRemote;
      AppCompatImageView ivRemote = ViewBindings.findChildViewById(rootView, id);
      if (ivRemote == null) {
        break missingId;
      }

      id = R.id.ivTouchPad;
      AppCompatImageView ivTouchPad = ViewBindings.findChildViewById(rootView, id);
      if (ivTouchPad == null) {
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

      id = R.id.layoutNumber;
      View layoutNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutNumber == null) {
        break missingId;
      }
      // The found child is handed to LayoutNumberBinding.bind, so the constructor gets that
      // binding rather than the raw view, and any checks that binding makes on its own children
      // run now.
      LayoutNumberBinding binding_layoutNumber = LayoutNumberBinding.bind(layoutNumber);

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

      id = R.id.tvMenu;
      AppCompatTextView tvMenu = ViewBindings.findChildViewById(rootView, id);
      if (tvMenu == null) {
        break missingId;
      }

      id = R.id.tvSource;
      AppCompatTextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.viewExit;
      AppCompatTextView viewExit = ViewBindings.findChildViewById(rootView, id);
      if (viewExit == null) {
        break missingId;
      }

      id = R.id.viewReturn;
      AppCompatTextView viewReturn = ViewBindings.findChildViewById(rootView, id);
      if (viewReturn == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block, so every argument passed here is a
      // found view or the nested binding.
      return new FragmentRemoteTclBinding((ConstraintLayout) rootView, clMediaControl,
          clMediaTabLeft, clMediaTabRight, clNumber, clTab, clTouchpad, ctControlTouchD, ctHeader,
          ctRemote, ctTcl, guideline, guideline21, ivChDown, ivChUp, ivDialKeyBoard, ivDots, ivHome,
          ivKeyboard, ivMicro, ivMute, ivOption, ivPlay, ivPower, ivRemote, ivTouchPad, ivVolumeDown,
          ivVolumeUp, binding_layoutNumber, linearLayout13, tvBack, tvExit, tvMenu, tvSource,
          viewExit, viewReturn);
    }
    // getResourceName turns the numeric id that failed into its full resource name, so the message
    // names the view instead of printing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException; callers that catch a different exception type will not
    // intercept a layout that lacks one of these views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
