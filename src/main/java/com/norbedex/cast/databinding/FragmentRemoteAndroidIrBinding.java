/*
 * Binds the inflated fragment_remote_android_ir layout to typed fields, so callers reach each
 * remote-control child view without their own findViewById calls. Callers either go through
 * inflate, which builds the view tree from the layout resource and passes its root to bind, or
 * call bind directly with a root they already have. bind looks up every field's view by ID inside
 * that root, in a fixed order. Only when all of them are found does it pass them to the private
 * constructor, which stores them in final fields. A missing view stops the lookup at once and
 * surfaces as a NullPointerException naming that ID, so a returned binding never holds a null
 * view.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

/**
 * Holds one typed reference for each ID'd view of the layout, plus the root, which getRoot exposes
 * as ViewBinding requires. The constructor is private, and bind is its only caller here.
 */
public final class FragmentRemoteAndroidIrBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout; it is the same object as ctLG.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctBackLG;

  @NonNull
  public final ConstraintLayout ctExitLG;

  @NonNull
  public final ConstraintLayout ctGuide;

  /**
   * Not looked up by ID: bind assigns the root itself here, so ctLG and getRoot() return the same
   * view.
   */
  @NonNull
  public final ConstraintLayout ctLG;

  @NonNull
  public final ConstraintLayout ctNumberAndroidTv;

  @NonNull
  public final ConstraintLayout ctPowerLG;

  @NonNull
  public final ConstraintLayout ctRemoteAndroidTv;

  @NonNull
  public final ConstraintLayout ctRokuHeader;

  @NonNull
  public final ConstraintLayout ctTab;

  @NonNull
  public final ConstraintLayout ctTouchpadAndroidTv;

  /**
   * bind requires each of these five guidelines to be present, so removing any one from the layout
   * makes binding fail even if no caller reads the field.
   */
  @NonNull
  public final Guideline guideline21;

  @NonNull
  public final Guideline guidelineLg16;

  @NonNull
  public final Guideline guidelineLg17;

  @NonNull
  public final Guideline guidelineLg19;

  @NonNull
  public final Guideline guidelineLg20;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView imvVipPower;

  /**
   * Typed ConstraintLayout, as are linearLayout14, llSource, rltRemoteHome and rltRemoteOk; the
   * view with this ID in the layout must be that class, or the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ConstraintLayout linearLayout13;

  @NonNull
  public final ConstraintLayout linearLayout14;

  @NonNull
  public final LinearLayout linearLayout15;

  @NonNull
  public final LinearLayout linearLayout16;

  @NonNull
  public final LinearLayout linearLayout17;

  @NonNull
  public final LinearLayout linearLayout18;

  @NonNull
  public final LinearLayout linearLayout19;

  @NonNull
  public final LinearLayout linearLayout20;

  @NonNull
  public final LinearLayout llNext;

  @NonNull
  public final LinearLayout llNumber;

  @NonNull
  public final LinearLayout llPause;

  @NonNull
  public final LinearLayout llPre;

  @NonNull
  public final LinearLayout llRemote;

  @NonNull
  public final ConstraintLayout llSource;

  @NonNull
  public final LinearLayout llTouchPad;

  @NonNull
  public final LinearLayout llVoice;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout relativeLayout4;

  @NonNull
  public final LinearLayout rltMenu;

  @NonNull
  public final LinearLayout rltRemoteChDown;

  @NonNull
  public final LinearLayout rltRemoteChUp;

  @NonNull
  public final LinearLayout rltRemoteDown;

  @NonNull
  public final ConstraintLayout rltRemoteHome;

  @NonNull
  public final LinearLayout rltRemoteLeft;

  @NonNull
  public final ConstraintLayout rltRemoteOk;

  @NonNull
  public final LinearLayout rltRemoteRight;

  @NonNull
  public final LinearLayout rltRemoteUp;

  @NonNull
  public final LinearLayout rltRemoteVolumeDown;

  @NonNull
  public final LinearLayout rltRemoteVolumeMute;

  @NonNull
  public final LinearLayout rltRemoteVolumeUp;

  /**
   * Typed as plain View, so any widget with this ID passes the lookup; the same holds for
   * viewReturn.
   */
  @NonNull
  public final View viewExit;

  @NonNull
  public final View viewReturn;

  /**
   * Reached only from bind, which passes views it has already checked for null; each argument is
   * stored as given, with no further checks.
   */
  private FragmentRemoteAndroidIrBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctBackLG, @NonNull ConstraintLayout ctExitLG,
      @NonNull ConstraintLayout ctGuide, @NonNull ConstraintLayout ctLG,
      @NonNull ConstraintLayout ctNumberAndroidTv, @NonNull ConstraintLayout ctPowerLG,
      @NonNull ConstraintLayout ctRemoteAndroidTv, @NonNull ConstraintLayout ctRokuHeader,
      @NonNull ConstraintLayout ctTab, @NonNull ConstraintLayout ctTouchpadAndroidTv,
      @NonNull Guideline guideline21, @NonNull Guideline guidelineLg16,
      @NonNull Guideline guidelineLg17, @NonNull Guideline guidelineLg19,
      @NonNull Guideline guidelineLg20, @NonNull ImageView imageView2,
      @NonNull ImageView imvVipPower, @NonNull ConstraintLayout linearLayout13,
      @NonNull ConstraintLayout linearLayout14, @NonNull LinearLayout linearLayout15,
      @NonNull LinearLayout linearLayout16, @NonNull LinearLayout linearLayout17,
      @NonNull LinearLayout linearLayout18, @NonNull LinearLayout linearLayout19,
      @NonNull LinearLayout linearLayout20, @NonNull LinearLayout llNext,
      @NonNull LinearLayout llNumber, @NonNull LinearLayout llPause, @NonNull LinearLayout llPre,
      @NonNull LinearLayout llRemote, @NonNull ConstraintLayout llSource,
      @NonNull LinearLayout llTouchPad, @NonNull LinearLayout llVoice,
      @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout4,
      @NonNull LinearLayout rltMenu, @NonNull LinearLayout rltRemoteChDown,
      @NonNull LinearLayout rltRemoteChUp, @NonNull LinearLayout rltRemoteDown,
      @NonNull ConstraintLayout rltRemoteHome, @NonNull LinearLayout rltRemoteLeft,
      @NonNull ConstraintLayout rltRemoteOk, @NonNull LinearLayout rltRemoteRight,
      @NonNull LinearLayout rltRemoteUp, @NonNull LinearLayout rltRemoteVolumeDown,
      @NonNull LinearLayout rltRemoteVolumeMute, @NonNull LinearLayout rltRemoteVolumeUp,
      @NonNull View viewExit, @NonNull View viewReturn) {
    // The fields are final, so the set of views is fixed at construction; if a child is later
    // replaced in the tree, this binding keeps the old reference.
    this.rootView = rootView;
    this.ctBackLG = ctBackLG;
    this.ctExitLG = ctExitLG;
    this.ctGuide = ctGuide;
    this.ctLG = ctLG;
    this.ctNumberAndroidTv = ctNumberAndroidTv;
    this.ctPowerLG = ctPowerLG;
    this.ctRemoteAndroidTv = ctRemoteAndroidTv;
    this.ctRokuHeader = ctRokuHeader;
    this.ctTab = ctTab;
    this.ctTouchpadAndroidTv = ctTouchpadAndroidTv;
    this.guideline21 = guideline21;
    this.guidelineLg16 = guidelineLg16;
    this.guidelineLg17 = guidelineLg17;
    this.guidelineLg19 = guidelineLg19;
    this.guidelineLg20 = guidelineLg20;
    this.imageView2 = imageView2;
    this.imvVipPower = imvVipPower;
    this.linearLayout13 = linearLayout13;
    this.linearLayout14 = linearLayout14;
    this.linearLayout15 = linearLayout15;
    this.linearLayout16 = linearLayout16;
    this.linearLayout17 = linearLayout17;
    this.linearLayout18 = linearLayout18;
    this.linearLayout19 = linearLayout19;
    this.linearLayout20 = linearLayout20;
    this.llNext = llNext;
    this.llNumber = llNumber;
    this.llPause = llPause;
    this.llPre = llPre;
    this.llRemote = llRemote;
    this.llSource = llSource;
    this.llTouchPad = llTouchPad;
    this.llVoice = llVoice;
    this.relativeLayout = relativeLayout;
    this.relativeLayout4 = relativeLayout4;
    this.rltMenu = rltMenu;
    this.rltRemoteChDown = rltRemoteChDown;
    this.rltRemoteChUp = rltRemoteChUp;
    this.rltRemoteDown = rltRemoteDown;
    this.rltRemoteHome = rltRemoteHome;
    this.rltRemoteLeft = rltRemoteLeft;
    this.rltRemoteOk = rltRemoteOk;
    this.rltRemoteRight = rltRemoteRight;
    this.rltRemoteUp = rltRemoteUp;
    this.rltRemoteVolumeDown = rltRemoteVolumeDown;
    this.rltRemoteVolumeMute = rltRemoteVolumeMute;
    this.rltRemoteVolumeUp = rltRemoteVolumeUp;
    this.viewExit = viewExit;
    this.viewReturn = viewReturn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root that bind received, not the result of a fresh lookup.
    return rootView;
  }

  @NonNull
  public static FragmentRemoteAndroidIrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; with no container, the root's layout_ attributes
    // have no parent to build LayoutParams from, so whoever adds the root later sets them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteAndroidIrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true, so the returned
    // view is the layout's own root rather than the parent. The parent, when given, still supplies
    // LayoutParams, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_remote_android_ir, parent, false);
    if (attachToParent) {
      // Precondition: a caller passing attachToParent true must also pass a non-null parent,
      // because addView is called on it directly.
      parent.addView(root);
    }
    // bind runs after any attachment, so if it throws for a missing view, the root stays added to
    // parent.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, including one inflated elsewhere; rootView must
   * be a ConstraintLayout whose children include every ID checked below.
   */
  @NonNull
  public static FragmentRemoteAndroidIrBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the failing resource,
    // which skips the constructor and lands on the error path after the block. The block is left
    // normally only through its return, so reaching the code after it means a lookup failed.
    // Checks run in field order, so when several views are missing, the first one in this order is
    // reported; for example, if both ctExitLG and llVoice are absent, the message names ctExitLG.
    missingId: {
      id = R.id.ctBackLG;
      // findChildViewById searches rootView's children for the ID and returns null when none
      // matches. The result is cast to the declared type, so a view of another class throws
      // ClassCastException instead of reaching the null check.
      ConstraintLayout ctBackLG = ViewBindings.findChildViewById(rootView, id);
      if (ctBackLG == null) {
        break missingId;
      }

      id = R.id.ctExitLG;
      ConstraintLayout ctExitLG = ViewBindings.findChildViewById(rootView, id);
      if (ctExitLG == null) {
        break missingId;
      }

      id = R.id.ctGuide;
      ConstraintLayout ctGuide = ViewBindings.findChildViewById(rootView, id);
      if (ctGuide == null) {
        break missingId;
      }

      // ctLG is the root itself, so there is no lookup or null check here, and id is not updated.
      // The cast throws ClassCastException if the root is not a ConstraintLayout, before any later
      // lookup runs.
      ConstraintLayout ctLG = (ConstraintLayout) rootView;

      id = R.id.ctNumberAndroidTv;
      ConstraintLayout ctNumberAndroidTv = ViewBindings.findChildViewById(rootView, id);
      if (ctNumberAndroidTv == null) {
        break missingId;
      }

      id = R.id.ctPowerLG;
      ConstraintLayout ctPowerLG = ViewBindings.findChildViewById(rootView, id);
      if (ctPowerLG == null) {
        break missingId;
      }

      id = R.id.ctRemoteAndroidTv;
      ConstraintLayout ctRemoteAndroidTv = ViewBindings.findChildViewById(rootView, id);
      if (ctRemoteAndroidTv == null) {
        break missingId;
      }

      id = R.id.ctRokuHeader;
      ConstraintLayout ctRokuHeader = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuHeader == null) {
        break missingId;
      }

      id = R.id.ctTab;
      ConstraintLayout ctTab = ViewBindings.findChildViewById(rootView, id);
      if (ctTab == null) {
        break missingId;
      }

      id = R.id.ctTouchpadAndroidTv;
      ConstraintLayout ctTouchpadAndroidTv = ViewBindings.findChildViewById(rootView, id);
      if (ctTouchpadAndroidTv == null) {
        break missingId;
      }

      // The resource IDs for the guidelines below use underscores (guideline_lg16) while the
      // fields are camel-cased; the layout must declare the R.id name, not the field name.
      id = R.id.guideline21;
      Guideline guideline21 = ViewBindings.findChildViewById(rootView, id);
      if (guideline21 == null) {
        break missingId;
      }

      id = R.id.guideline_lg16;
      Guideline guidelineLg16 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLg16 == null) {
        break missingId;
      }

      id = R.id.guideline_lg17;
      Guideline guidelineLg17 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLg17 == null) {
        break missingId;
      }

      id = R.id.guideline_lg19;
      Guideline guidelineLg19 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLg19 == null) {
        break missingId;
      }

      id = R.id.guideline_lg20;
      Guideline guidelineLg20 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLg20 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imvVipPower;
      ImageView imvVipPower = ViewBindings.findChildViewById(rootView, id);
      if (imvVipPower == null) {
        break missingId;
      }

      id = R.id.linearLayout13;
      ConstraintLayout linearLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout13 == null) {
        break missingId;
      }

      id = R.id.linearLayout14;
      ConstraintLayout linearLayout14 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout14 == null) {
        break missingId;
      }

      id = R.id.linearLayout15;
      LinearLayout linearLayout15 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout15 == null) {
        break missingId;
      }

      id = R.id.linearLayout16;
      LinearLayout linearLayout16 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout16 == null) {
        break missingId;
      }

      id = R.id.linearLayout17;
      LinearLayout linearLayout17 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout17 == null) {
        break missingId;
      }

      id = R.id.linearLayout18;
      LinearLayout linearLayout18 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout18 == null) {
        break missingId;
      }

      id = R.id.linearLayout19;
      LinearLayout linearLayout19 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout19 == null) {
        break missingId;
      }

      id = R.id.linearLayout20;
      LinearLayout linearLayout20 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout20 == null) {
        break missingId;
      }

      id = R.id.llNext;
      LinearLayout llNext = ViewBindings.findChildViewById(rootView, id);
      if (llNext == null) {
        break missingId;
      }

      id = R.id.llNumber;
      LinearLayout llNumber = ViewBindings.findChildViewById(rootView, id);
      if (llNumber == null) {
        break missingId;
      }

      id = R.id.llPause;
      LinearLayout llPause = ViewBindings.findChildViewById(rootView, id);
      if (llPause == null) {
        break missingId;
      }

      id = R.id.llPre;
      LinearLayout llPre = ViewBindings.findChildViewById(rootView, id);
      if (llPre == null) {
        break missingId;
      }

      id = R.id.llRemote;
      LinearLayout llRemote = ViewBindings.findChildViewById(rootView, id);
      if (llRemote == null) {
        break missingId;
      }

      id = R.id.llSource;
      ConstraintLayout llSource = ViewBindings.findChildViewById(rootView, id);
      if (llSource == null) {
        break missingId;
      }

      id = R.id.llTouchPad;
      LinearLayout llTouchPad = ViewBindings.findChildViewById(rootView, id);
      if (llTouchPad == null) {
        break missingId;
      }

      id = R.id.llVoice;
      LinearLayout llVoice = ViewBindings.findChildViewById(rootView, id);
      if (llVoice == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.relativeLayout4;
      RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout4 == null) {
        break missingId;
      }

      // The same mapping holds for rlt_menu and the other snake_case IDs that follow; each is
      // stored in a camelCase field.
      id = R.id.rlt_menu;
      LinearLayout rltMenu = ViewBindings.findChildViewById(rootView, id);
      if (rltMenu == null) {
        break missingId;
      }

      id = R.id.rlt_remote_ch_down;
      LinearLayout rltRemoteChDown = ViewBindings.findChildViewById(rootView, id);
      if (rltRemoteChDown == null) {
        break missingId;
      }

      id = R.id.rlt_remote_ch_up;
      LinearLayout rltRemoteChUp = ViewBindings.findChildViewById(rootView, id);
      if (rltRemoteChUp == null) {
        break missingId;
      }

      id = R.id.rlt_remote_down;
      LinearLayout rltRemoteDown = ViewBindings.findChildViewById(rootView, id);
      if (rltRemoteDown == null) {
        break missingId;
      }

      id = R.id.rlt_remote_home;
      ConstraintLayout rltRemoteHome = ViewBindings.findChildViewById(rootView, id);
      if (rltRemoteHome == null) {
        break missingId;
      }

      id = R.id.rlt_remote_left;
      LinearLayout rltRemoteLeft = ViewBindings.findChildViewById(rootView, id);
      if (rltRemoteLeft == null) {
        break missingId;
      }

      id = R.id.rlt_remote_ok;
      ConstraintLayout rltRemoteOk = ViewBindings.findChildViewById(rootView, id);
      if (rltRemoteOk == null) {
        break missingId;
      }

      id = R.id.rlt_remote_right;
      LinearLayout rltRemoteRight = ViewBindings.findChildViewById(rootView, id);
      if (rltRemoteRight == null) {
        break missingId;
      }

      id = R.id.rlt_remote_up;
      LinearLayout rltRemoteUp = ViewBindings.findChildViewById(rootView, id);
      if (rltRemoteUp == null) {
        break missingId;
      }

      id = R.id.rlt_remote_volume_down;
      LinearLayout rltRemoteVolumeDown = ViewBindings.findChildViewById(rootView, id);
      if (rltRemoteVolumeDown == null) {
        break missingId;
      }

      id = R.id.rlt_remote_volume_mute;
      LinearLayout rltRemoteVolumeMute = ViewBindings.findChildViewById(rootView, id);
      if (rltRemoteVolumeMute == null) {
        break missingId;
      }

      id = R.id.rlt_remote_volume_up;
      LinearLayout rltRemoteVolumeUp = ViewBindings.findChildViewById(rootView, id);
      if (rltRemoteVolumeUp == null) {
        break missingId;
      }

      id = R.id.viewExit;
      View viewExit = ViewBindings.findChildViewById(rootView, id);
      if (viewExit == null) {
        break missingId;
      }

      id = R.id.viewReturn;
      View viewReturn = ViewBindings.findChildViewById(rootView, id);
      if (viewReturn == null) {
        break missingId;
      }

      // Reached only when every lookup has succeeded. The arguments are positional and many share
      // a type, so reordering them here or in the constructor still compiles but binds views to
      // the wrong fields; keep both lists in field order. The root is cast again for rootView and
      // is the same object as ctLG.
      return new FragmentRemoteAndroidIrBinding((ConstraintLayout) rootView, ctBackLG, ctExitLG,
          ctGuide, ctLG, ctNumberAndroidTv, ctPowerLG, ctRemoteAndroidTv, ctRokuHeader, ctTab,
          ctTouchpadAndroidTv, guideline21, guidelineLg16, guidelineLg17, guidelineLg19,
          guidelineLg20, imageView2, imvVipPower, linearLayout13, linearLayout14, linearLayout15,
          linearLayout16, linearLayout17, linearLayout18, linearLayout19, linearLayout20, llNext,
          llNumber, llPause, llPre, llRemote, llSource, llTouchPad, llVoice, relativeLayout,
          relativeLayout4, rltMenu, rltRemoteChDown, rltRemoteChUp, rltRemoteDown, rltRemoteHome,
          rltRemoteLeft, rltRemoteOk, rltRemoteRight, rltRemoteUp, rltRemoteVolumeDown,
          rltRemoteVolumeMute, rltRemoteVolumeUp, viewExit, viewReturn);
    }
    // Turns the numeric ID into its resource name, in the form package:id/entry; for example,
    // com.norbedex.cast:id/ctGuide when ctGuide was missing. getResourceName throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null: callers get either a fully populated binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
