/*
 * Holds typed references to the views of the fragment_remote_sony layout, so callers can reach
 * them without repeated findViewById calls. A caller gets an instance in one of two ways: inflate
 * inflates the layout and can add it to a parent, while bind takes a root that is already
 * inflated. bind looks up every required child by ID in a fixed order and hands all of them, plus
 * the root, to the private constructor. If any lookup returns null, bind stops at once and throws,
 * naming the resource of the first ID that failed. Once built, the instance does not change: every
 * field is final and set exactly once, and getRoot returns the same root view that was given to
 * bind.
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
 * Implements ViewBinding, whose only contract is getRoot; every other view is a public final field
 * that callers read directly, for example binding.llVoice. The constructor is private, so bind,
 * directly or through inflate, is the only way to create an instance.
 */
public final class FragmentRemoteSonyBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so that method can return the ConstraintLayout type
   * the root was cast to in bind rather than a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field below is non-null once the object exists, because bind constructs nothing
   * unless all of its lookups succeeded; callers therefore need no null checks on these views.
   */
  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final ConstraintLayout ctNumberSony;

  @NonNull
  public final ConstraintLayout ctPowerSony;

  @NonNull
  public final ConstraintLayout ctRemoteSony;

  @NonNull
  public final ConstraintLayout ctRokuHeader;

  /**
   * Holds the same object as rootView, not a child found by lookup, because bind assigns the root
   * itself here. A separate nested view is what fills the field that follows.
   */
  @NonNull
  public final ConstraintLayout ctSony;

  @NonNull
  public final ConstraintLayout ctSony1;

  @NonNull
  public final ConstraintLayout ctTab;

  @NonNull
  public final ConstraintLayout ctTouchpadSony;

  /**
   * Guideline fields are required like every other view here; although a Guideline draws nothing,
   * removing one from the layout still makes bind throw.
   */
  @NonNull
  public final Guideline guideline21;

  @NonNull
  public final Guideline guidelineSs16;

  @NonNull
  public final Guideline guidelineSs17;

  @NonNull
  public final Guideline guidelineSs19;

  @NonNull
  public final Guideline guidelineSs20;

  @NonNull
  public final ImageView imvVipPower;

  @NonNull
  public final LinearLayout linearLayout118;

  /**
   * Typed ConstraintLayout, as are linearLayout14 and linearLayout22. The field type must match
   * the view class declared in the layout, because the lookup result is cast to this type in bind
   * and a mismatch throws ClassCastException there.
   */
  @NonNull
  public final ConstraintLayout linearLayout13;

  @NonNull
  public final LinearLayout linearLayout139;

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
  public final ConstraintLayout linearLayout22;

  @NonNull
  public final LinearLayout linearLayout230;

  @NonNull
  public final LinearLayout llNumber;

  @NonNull
  public final LinearLayout llRemote;

  @NonNull
  public final LinearLayout llRemoteSonyAudio;

  @NonNull
  public final LinearLayout llRemoteSonyBlue;

  @NonNull
  public final LinearLayout llRemoteSonyBlueHelp;

  @NonNull
  public final LinearLayout llRemoteSonyBottom;

  @NonNull
  public final LinearLayout llRemoteSonyCC;

  @NonNull
  public final LinearLayout llRemoteSonyChannelDown;

  @NonNull
  public final LinearLayout llRemoteSonyChannelUp;

  @NonNull
  public final LinearLayout llRemoteSonyGreen;

  @NonNull
  public final ConstraintLayout llRemoteSonyHome;

  @NonNull
  public final LinearLayout llRemoteSonyLeft;

  @NonNull
  public final LinearLayout llRemoteSonyMenu;

  @NonNull
  public final LinearLayout llRemoteSonyMute;

  @NonNull
  public final LinearLayout llRemoteSonyNext;

  @NonNull
  public final LinearLayout llRemoteSonyOk;

  @NonNull
  public final LinearLayout llRemoteSonyOptions;

  @NonNull
  public final LinearLayout llRemoteSonyPlayPause;

  @NonNull
  public final LinearLayout llRemoteSonyPre;

  @NonNull
  public final LinearLayout llRemoteSonyRed;

  @NonNull
  public final LinearLayout llRemoteSonyReturn;

  @NonNull
  public final LinearLayout llRemoteSonyRight;

  @NonNull
  public final LinearLayout llRemoteSonySource;

  @NonNull
  public final LinearLayout llRemoteSonyStop;

  @NonNull
  public final LinearLayout llRemoteSonyUp;

  @NonNull
  public final LinearLayout llRemoteSonyVolumeDown;

  @NonNull
  public final LinearLayout llRemoteSonyVolumeUp;

  @NonNull
  public final LinearLayout llRemoteSonyYellow;

  @NonNull
  public final LinearLayout llTouchPad;

  @NonNull
  public final LinearLayout llVoice;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout relativeLayout4;

  /**
   * Typed as plain View, so a view of any class carrying this ID satisfies the lookup without a
   * cast failure.
   */
  @NonNull
  public final View viewExit;

  @NonNull
  public final View viewReturn;

  /**
   * Called only from bind, after all lookups have succeeded; it stores references and checks
   * nothing itself. Argument order must match the parameter list exactly, because swapping two
   * neighbouring parameters of the same type would still compile and would bind the wrong views
   * without any error.
   */
  private FragmentRemoteSonyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout7, @NonNull ConstraintLayout ctNumberSony,
      @NonNull ConstraintLayout ctPowerSony, @NonNull ConstraintLayout ctRemoteSony,
      @NonNull ConstraintLayout ctRokuHeader, @NonNull ConstraintLayout ctSony,
      @NonNull ConstraintLayout ctSony1, @NonNull ConstraintLayout ctTab,
      @NonNull ConstraintLayout ctTouchpadSony, @NonNull Guideline guideline21,
      @NonNull Guideline guidelineSs16, @NonNull Guideline guidelineSs17,
      @NonNull Guideline guidelineSs19, @NonNull Guideline guidelineSs20,
      @NonNull ImageView imvVipPower, @NonNull LinearLayout linearLayout118,
      @NonNull ConstraintLayout linearLayout13, @NonNull LinearLayout linearLayout139,
      @NonNull ConstraintLayout linearLayout14, @NonNull LinearLayout linearLayout15,
      @NonNull LinearLayout linearLayout16, @NonNull LinearLayout linearLayout17,
      @NonNull LinearLayout linearLayout18, @NonNull LinearLayout linearLayout19,
      @NonNull LinearLayout linearLayout20, @NonNull ConstraintLayout linearLayout22,
      @NonNull LinearLayout linearLayout230, @NonNull LinearLayout llNumber,
      @NonNull LinearLayout llRemote, @NonNull LinearLayout llRemoteSonyAudio,
      @NonNull LinearLayout llRemoteSonyBlue, @NonNull LinearLayout llRemoteSonyBlueHelp,
      @NonNull LinearLayout llRemoteSonyBottom, @NonNull LinearLayout llRemoteSonyCC,
      @NonNull LinearLayout llRemoteSonyChannelDown,
      @NonNull LinearLayout llRemoteSonyChannelUp, @NonNull LinearLayout llRemoteSonyGreen,
      @NonNull ConstraintLayout llRemoteSonyHome, @NonNull LinearLayout llRemoteSonyLeft,
      @NonNull LinearLayout llRemoteSonyMenu, @NonNull LinearLayout llRemoteSonyMute,
      @NonNull LinearLayout llRemoteSonyNext, @NonNull LinearLayout llRemoteSonyOk,
      @NonNull LinearLayout llRemoteSonyOptions, @NonNull LinearLayout llRemoteSonyPlayPause,
      @NonNull LinearLayout llRemoteSonyPre, @NonNull LinearLayout llRemoteSonyRed,
      @NonNull LinearLayout llRemoteSonyReturn, @NonNull LinearLayout llRemoteSonyRight,
      @NonNull LinearLayout llRemoteSonySource, @NonNull LinearLayout llRemoteSonyStop,
      @NonNull LinearLayout llRemoteSonyUp, @NonNull LinearLayout llRemoteSonyVolumeDown,
      @NonNull LinearLayout llRemoteSonyVolumeUp, @NonNull LinearLayout llRemoteSonyYellow,
      @NonNull LinearLayout llTouchPad, @NonNull LinearLayout llVoice,
      @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout4,
      @NonNull View viewExit, @NonNull View viewReturn) {
    this.rootView = rootView;
    this.constraintLayout7 = constraintLayout7;
    this.ctNumberSony = ctNumberSony;
    this.ctPowerSony = ctPowerSony;
    this.ctRemoteSony = ctRemoteSony;
    this.ctRokuHeader = ctRokuHeader;
    this.ctSony = ctSony;
    this.ctSony1 = ctSony1;
    this.ctTab = ctTab;
    this.ctTouchpadSony = ctTouchpadSony;
    this.guideline21 = guideline21;
    this.guidelineSs16 = guidelineSs16;
    this.guidelineSs17 = guidelineSs17;
    this.guidelineSs19 = guidelineSs19;
    this.guidelineSs20 = guidelineSs20;
    this.imvVipPower = imvVipPower;
    this.linearLayout118 = linearLayout118;
    this.linearLayout13 = linearLayout13;
    this.linearLayout139 = linearLayout139;
    this.linearLayout14 = linearLayout14;
    this.linearLayout15 = linearLayout15;
    this.linearLayout16 = linearLayout16;
    this.linearLayout17 = linearLayout17;
    this.linearLayout18 = linearLayout18;
    this.linearLayout19 = linearLayout19;
    this.linearLayout20 = linearLayout20;
    this.linearLayout22 = linearLayout22;
    this.linearLayout230 = linearLayout230;
    this.llNumber = llNumber;
    this.llRemote = llRemote;
    this.llRemoteSonyAudio = llRemoteSonyAudio;
    this.llRemoteSonyBlue = llRemoteSonyBlue;
    this.llRemoteSonyBlueHelp = llRemoteSonyBlueHelp;
    this.llRemoteSonyBottom = llRemoteSonyBottom;
    this.llRemoteSonyCC = llRemoteSonyCC;
    this.llRemoteSonyChannelDown = llRemoteSonyChannelDown;
    this.llRemoteSonyChannelUp = llRemoteSonyChannelUp;
    this.llRemoteSonyGreen = llRemoteSonyGreen;
    this.llRemoteSonyHome = llRemoteSonyHome;
    this.llRemoteSonyLeft = llRemoteSonyLeft;
    this.llRemoteSonyMenu = llRemoteSonyMenu;
    this.llRemoteSonyMute = llRemoteSonyMute;
    this.llRemoteSonyNext = llRemoteSonyNext;
    this.llRemoteSonyOk = llRemoteSonyOk;
    this.llRemoteSonyOptions = llRemoteSonyOptions;
    this.llRemoteSonyPlayPause = llRemoteSonyPlayPause;
    this.llRemoteSonyPre = llRemoteSonyPre;
    this.llRemoteSonyRed = llRemoteSonyRed;
    this.llRemoteSonyReturn = llRemoteSonyReturn;
    this.llRemoteSonyRight = llRemoteSonyRight;
    this.llRemoteSonySource = llRemoteSonySource;
    this.llRemoteSonyStop = llRemoteSonyStop;
    this.llRemoteSonyUp = llRemoteSonyUp;
    this.llRemoteSonyVolumeDown = llRemoteSonyVolumeDown;
    this.llRemoteSonyVolumeUp = llRemoteSonyVolumeUp;
    this.llRemoteSonyYellow = llRemoteSonyYellow;
    this.llTouchPad = llTouchPad;
    this.llVoice = llVoice;
    this.relativeLayout = relativeLayout;
    this.relativeLayout4 = relativeLayout4;
    this.viewExit = viewExit;
    this.viewReturn = viewReturn;
  }

  /**
   * Returns the top view of the layout: the one inflate adds to a parent, and the same object that
   * was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach the result, so the layout_* attributes on the root
   * have no parent to build LayoutParams from. The caller must add getRoot() to a view hierarchy
   * itself.
   */
  @NonNull
  public static FragmentRemoteSonyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, since the attach path calls
   * parent.addView on it.
   */
  @NonNull
  public static FragmentRemoteSonyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asked to attach. The parent is
    // passed only so LayoutParams are built for its type; inflating with attachToRoot true would
    // return the parent instead of the layout root, and that is not the view bind needs.
    View root = inflater.inflate(R.layout.fragment_remote_sony, parent, false);
    // Attaching is done by hand after inflation so that root remains the layout's own top view;
    // with a null parent this branch would throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run against the freshly inflated root, so a required view missing from the
    // layout surfaces here as an exception thrown by bind.
    return bind(root);
  }

  /**
   * Builds the binding from a root that already exists, such as a view inflated elsewhere. The
   * root must be a ConstraintLayout, since it is cast to that type, and it must contain every
   * required descendant ID.
   */
  @NonNull
  public static FragmentRemoteSonyBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID whose
    // lookup just failed, and the code after the block can name it.
    int id;
    // The labeled block works as a forward jump. Each failed lookup breaks out to the error path
    // below, while full success returns from inside, so control reaches the lines after the block
    // only on failure.
    missingId: {
      // Each step assigns id before its lookup, never after; this keeps id pointing at the culprit
      // when the null check that follows breaks out.
      id = R.id.constraintLayout7;
      // ViewBindings.findChildViewById searches the children of rootView rather than rootView
      // itself and returns null when the ID is absent. Its generic result is cast to the declared
      // type at this assignment.
      ConstraintLayout constraintLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout7 == null) {
        break missingId;
      }

      id = R.id.ctNumberSony;
      ConstraintLayout ctNumberSony = ViewBindings.findChildViewById(rootView, id);
      if (ctNumberSony == null) {
        break missingId;
      }

      id = R.id.ctPowerSony;
      ConstraintLayout ctPowerSony = ViewBindings.findChildViewById(rootView, id);
      if (ctPowerSony == null) {
        break missingId;
      }

      id = R.id.ctRemoteSony;
      ConstraintLayout ctRemoteSony = ViewBindings.findChildViewById(rootView, id);
      if (ctRemoteSony == null) {
        break missingId;
      }

      id = R.id.ctRokuHeader;
      ConstraintLayout ctRokuHeader = ViewBindings.findChildViewById(rootView, id);
      if (ctRokuHeader == null) {
        break missingId;
      }

      // The root itself fills this slot instead of a lookup, so this field and getRoot() refer to
      // one object. If the root is not a ConstraintLayout, this cast throws ClassCastException,
      // even though the earlier lookups already succeeded.
      ConstraintLayout ctSony = (ConstraintLayout) rootView;

      // This lookup is separate from the root assigned just above. Because the search covers
      // descendants only, a nested view must carry this ID; the root carrying it would not satisfy
      // the check.
      id = R.id.ct_sony;
      ConstraintLayout ctSony1 = ViewBindings.findChildViewById(rootView, id);
      if (ctSony1 == null) {
        break missingId;
      }

      id = R.id.ctTab;
      ConstraintLayout ctTab = ViewBindings.findChildViewById(rootView, id);
      if (ctTab == null) {
        break missingId;
      }

      id = R.id.ctTouchpadSony;
      ConstraintLayout ctTouchpadSony = ViewBindings.findChildViewById(rootView, id);
      if (ctTouchpadSony == null) {
        break missingId;
      }

      id = R.id.guideline21;
      Guideline guideline21 = ViewBindings.findChildViewById(rootView, id);
      if (guideline21 == null) {
        break missingId;
      }

      id = R.id.guideline_ss16;
      Guideline guidelineSs16 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSs16 == null) {
        break missingId;
      }

      id = R.id.guideline_ss17;
      Guideline guidelineSs17 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSs17 == null) {
        break missingId;
      }

      id = R.id.guideline_ss19;
      Guideline guidelineSs19 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSs19 == null) {
        break missingId;
      }

      id = R.id.guideline_ss20;
      Guideline guidelineSs20 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineSs20 == null) {
        break missingId;
      }

      // If a view of another class carries this ID, the implicit cast at this assignment throws
      // ClassCastException instead of taking the missing-ID path.
      id = R.id.imvVipPower;
      ImageView imvVipPower = ViewBindings.findChildViewById(rootView, id);
      if (imvVipPower == null) {
        break missingId;
      }

      id = R.id.linearLayout118;
      LinearLayout linearLayout118 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout118 == null) {
        break missingId;
      }

      id = R.id.linearLayout13;
      ConstraintLayout linearLayout13 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout13 == null) {
        break missingId;
      }

      id = R.id.linearLayout139;
      LinearLayout linearLayout139 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout139 == null) {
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

      id = R.id.linearLayout22;
      ConstraintLayout linearLayout22 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout22 == null) {
        break missingId;
      }

      id = R.id.linearLayout230;
      LinearLayout linearLayout230 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout230 == null) {
        break missingId;
      }

      id = R.id.llNumber;
      LinearLayout llNumber = ViewBindings.findChildViewById(rootView, id);
      if (llNumber == null) {
        break missingId;
      }

      id = R.id.llRemote;
      LinearLayout llRemote = ViewBindings.findChildViewById(rootView, id);
      if (llRemote == null) {
        break missingId;
      }

      // Lookups continue in a fixed order, and only the first missing ID is reported. Fixing that
      // one view may expose the next missing one on the following run.
      id = R.id.ll_remoteSonyAudio;
      LinearLayout llRemoteSonyAudio = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyAudio == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonyBlue;
      LinearLayout llRemoteSonyBlue = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyBlue == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonyBlueHelp;
      LinearLayout llRemoteSonyBlueHelp = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyBlueHelp == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonyBottom;
      LinearLayout llRemoteSonyBottom = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyBottom == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonyCC;
      LinearLayout llRemoteSonyCC = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyCC == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonyChannelDown;
      LinearLayout llRemoteSonyChannelDown = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyChannelDown == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonyChannelUp;
      LinearLayout llRemoteSonyChannelUp = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyChannelUp == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonyGreen;
      LinearLayout llRemoteSonyGreen = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyGreen == null) {
        break missingId;
      }

      // Looked up as a ConstraintLayout, unlike the LinearLayout lookups around it. Changing this
      // view's class in the layout means changing this local type, the field and the constructor
      // parameter together.
      id = R.id.ll_remoteSonyHome;
      ConstraintLayout llRemoteSonyHome = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyHome == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonyLeft;
      LinearLayout llRemoteSonyLeft = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyLeft == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonyMenu;
      LinearLayout llRemoteSonyMenu = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyMenu == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonyMute;
      LinearLayout llRemoteSonyMute = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyMute == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonyNext;
      LinearLayout llRemoteSonyNext = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyNext == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonyOk;
      LinearLayout llRemoteSonyOk = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyOk == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonyOptions;
      LinearLayout llRemoteSonyOptions = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyOptions == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonyPlayPause;
      LinearLayout llRemoteSonyPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyPlayPause == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonyPre;
      LinearLayout llRemoteSonyPre = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyPre == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonyRed;
      LinearLayout llRemoteSonyRed = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyRed == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonyReturn;
      LinearLayout llRemoteSonyReturn = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyReturn == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonyRight;
      LinearLayout llRemoteSonyRight = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyRight == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonySource;
      LinearLayout llRemoteSonySource = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonySource == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonyStop;
      LinearLayout llRemoteSonyStop = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyStop == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonyUp;
      LinearLayout llRemoteSonyUp = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyUp == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonyVolumeDown;
      LinearLayout llRemoteSonyVolumeDown = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyVolumeDown == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonyVolumeUp;
      LinearLayout llRemoteSonyVolumeUp = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyVolumeUp == null) {
        break missingId;
      }

      id = R.id.ll_remoteSonyYellow;
      LinearLayout llRemoteSonyYellow = ViewBindings.findChildViewById(rootView, id);
      if (llRemoteSonyYellow == null) {
        break missingId;
      }

      id = R.id.llTouchPad;
      LinearLayout llTouchPad = ViewBindings.findChildViewById(rootView, id);
      if (llTouchPad == null) {
        break missingId;
      }

      // Worked trace: suppose the view with ID llVoice is removed from the layout while every
      // earlier ID remains. All checks above pass, id becomes R.id.llVoice here, the null check
      // breaks out, and the exception message ends with ":id/llVoice".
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

      id = R.id.viewExit;
      View viewExit = ViewBindings.findChildViewById(rootView, id);
      if (viewExit == null) {
        break missingId;
      }

      // Last required lookup. A new required view needs a field, a constructor parameter, a lookup
      // here and an argument in the call below, with the same relative position in all four
      // places.
      id = R.id.viewReturn;
      View viewReturn = ViewBindings.findChildViewById(rootView, id);
      if (viewReturn == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root is cast again for the private
      // field, and the arguments follow the constructor's parameter list one for one.
      return new FragmentRemoteSonyBinding((ConstraintLayout) rootView, constraintLayout7,
          ctNumberSony, ctPowerSony, ctRemoteSony, ctRokuHeader, ctSony, ctSony1, ctTab,
          ctTouchpadSony, guideline21, guidelineSs16, guidelineSs17, guidelineSs19, guidelineSs20,
          imvVipPower, linearLayout118, linearLayout13, linearLayout139, linearLayout14,
          linearLayout15, linearLayout16, linearLayout17, linearLayout18, linearLayout19,
          linearLayout20, linearLayout22, linearLayout230, llNumber, llRemote, llRemoteSonyAudio,
          llRemoteSonyBlue, llRemoteSonyBlueHelp, llRemoteSonyBottom, llRemoteSonyCC,
          llRemoteSonyChannelDown, llRemoteSonyChannelUp, llRemoteSonyGreen, llRemoteSonyHome,
          llRemoteSonyLeft, llRemoteSonyMenu, llRemoteSonyMute, llRemoteSonyNext, llRemoteSonyOk,
          llRemoteSonyOptions, llRemoteSonyPlayPause, llRemoteSonyPre, llRemoteSonyRed,
          llRemoteSonyReturn, llRemoteSonyRight, llRemoteSonySource, llRemoteSonyStop,
          llRemoteSonyUp, llRemoteSonyVolumeDown, llRemoteSonyVolumeUp, llRemoteSonyYellow,
          llTouchPad, llVoice, relativeLayout, relativeLayout4, viewExit, viewReturn);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name so the message is
    // readable; it throws Resources.NotFoundException if the ID is not in rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull return honest: callers get
    // either a complete binding or an exception, never a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
