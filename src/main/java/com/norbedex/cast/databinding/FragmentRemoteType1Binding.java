/*
 * Binds the views of the first remote-control screen layout to typed fields, so callers reach each
 * control without their own lookups. Callers either call an inflate overload, which builds the
 * view tree from R.layout.fragment_remote_type1 and passes it on, or hand an already inflated root
 * to bind. bind searches the root's descendants for 22 ids in a fixed order and stops at the first
 * one that is absent. If all are present, it passes them to the private constructor; if not, it
 * throws an exception that names that id. The resulting object holds no state beyond these final
 * view references.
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
 * Instances exist only after every required view was found, so each public field can be read
 * without a null check.
 */
public final class FragmentRemoteType1Binding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as ctRoku because bind uses
   * the root for both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctControlMedia;

  /**
   * Not searched for like the other fields; bind fills it with the root view itself.
   */
  @NonNull
  public final ConstraintLayout ctRoku;

  @NonNull
  public final ConstraintLayout ctRokuForward;

  @NonNull
  public final ConstraintLayout ctRokuHeader;

  @NonNull
  public final LinearLayout ctRokuHome;

  @NonNull
  public final ConstraintLayout ctRokuPause;

  @NonNull
  public final ConstraintLayout ctRokuPower;

  @NonNull
  public final ConstraintLayout ctRokuPre;

  /**
   * Typed as the project's RemoteView, so the view under this id must be of that class, or bind
   * fails at the assignment with a ClassCastException.
   */
  @NonNull
  public final RemoteView ctRokuRemote;

  @NonNull
  public final LinearLayout ctRokuSearch;

  @NonNull
  public final ConstraintLayout ctRokuTouchpad;

  @NonNull
  public final ConstraintLayout ctTab;

  /**
   * A Guideline only positions sibling views inside the ConstraintLayout and draws nothing itself.
   */
  @NonNull
  public final Guideline glBottom;

  @NonNull
  public final ImageView imvVipPower;

  @NonNull
  public final ImageView imvVipTouchPad;

  @NonNull
  public final LinearLayout llApp;

  @NonNull
  public final LinearLayout llDisney;

  @NonNull
  public final LinearLayout llHulu;

  @NonNull
  public final LinearLayout llNetflix;

  @NonNull
  public final LinearLayout llRokuPower;

  @NonNull
  public final LinearLayout llRokuRemote;

  @NonNull
  public final LinearLayout llRokuTouchPad;

  @NonNull
  public final LinearLayout llSling;

  /**
   * Private so that bind is the only way in, which guarantees that no argument is null.
   */
  private FragmentRemoteType1Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctControlMedia, @NonNull ConstraintLayout ctRoku,
      @NonNull ConstraintLayout ctRokuForward, @NonNull ConstraintLayout ctRokuHeader,
      @NonNull LinearLayout ctRokuHome, @NonNull ConstraintLayout ctRokuPause,
      @NonNull ConstraintLayout ctRokuPower, @NonNull ConstraintLayout ctRokuPre,
      @NonNull RemoteView ctRokuRemote, @NonNull LinearLayout ctRokuSearch,
      @NonNull ConstraintLayout ctRokuTouchpad, @NonNull ConstraintLayout ctTab,
      @NonNull Guideline glBottom, @NonNull ImageView imvVipPower,
      @NonNull ImageView imvVipTouchPad, @NonNull LinearLayout llApp, @NonNull LinearLayout llDisney,
      @NonNull LinearLayout llHulu, @NonNull LinearLayout llNetflix,
      @NonNull LinearLayout llRokuPower, @NonNull LinearLayout llRokuRemote,
      @NonNull LinearLayout llRokuTouchPad, @NonNull LinearLayout llSling) {
    this.rootView = rootView;
    this.ctControlMedia = ctControlMedia;
    this.ctRoku = ctRoku;
    this.ctRokuForward = ctRokuForward;
    this.ctRokuHeader = ctRokuHeader;
    this.ctRokuHome = ctRokuHome;
    this.ctRokuPause = ctRokuPause;
    this.ctRokuPower = ctRokuPower;
    this.ctRokuPre = ctRokuPre;
    this.ctRokuRemote = ctRokuRemote;
    this.ctRokuSearch = ctRokuSearch;
    this.ctRokuTouchpad = ctRokuTouchpad;
    this.ctTab = ctTab;
    this.glBottom = glBottom;
    this.imvVipPower = imvVipPower;
    this.imvVipTouchPad = imvVipTouchPad;
    this.llApp = llApp;
    this.llDisney = llDisney;
    this.llHulu = llHulu;
    this.llNetflix = llNetflix;
    this.llRokuPower = llRokuPower;
    this.llRokuRemote = llRokuRemote;
    this.llRokuTouchPad = llRokuTouchPad;
    this.llSling = llSling;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRemoteType1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed but attachToRoot is false, so the root gets layout parameters that fit
    // the parent while the inflated root is still returned instead of the parent.
    View root = inflater.inflate(R.layout.fragment_remote_type1, parent, false);
    // Adding the view here, rather than letting the inflater attach it, keeps root pointing at the
    // layout's own root for bind; a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteType1Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id looked up, so a break from any check leaves it set to the
    // missing view's id for the code after the block.
    missingId: {
      id = R.id.ctControlMedia;
      ConstraintLayout ctControlMedia = ViewBindings.findChildViewById(rootView, id);
      if (ctControlMedia == null) {
        break missingId;
      }

      // The root is cast and used directly rather than searched for, so a root of another class
      // fails here with a ClassCastException.
      ConstraintLayout ctRoku = (ConstraintLayout) rootView;

      // Each lookup follows the same pattern: set id, search, and break out on null; the order
      // decides which id the exception reports when several are absent.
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

      id = R.id.ctTab;
      ConstraintLayout ctTab = ViewBindings.findChildViewById(rootView, id);
      if (ctTab == null) {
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

      id = R.id.imvVipTouchPad;
      ImageView imvVipTouchPad = ViewBindings.findChildViewById(rootView, id);
      if (imvVipTouchPad == null) {
        break missingId;
      }

      id = R.id.llApp;
      LinearLayout llApp = ViewBindings.findChildViewById(rootView, id);
      if (llApp == null) {
        break missingId;
      }

      id = R.id.llDisney;
      LinearLayout llDisney = ViewBindings.findChildViewById(rootView, id);
      if (llDisney == null) {
        break missingId;
      }

      id = R.id.llHulu;
      LinearLayout llHulu = ViewBindings.findChildViewById(rootView, id);
      if (llHulu == null) {
        break missingId;
      }

      id = R.id.llNetflix;
      LinearLayout llNetflix = ViewBindings.findChildViewById(rootView, id);
      if (llNetflix == null) {
        break missingId;
      }

      id = R.id.llRokuPower;
      LinearLayout llRokuPower = ViewBindings.findChildViewById(rootView, id);
      if (llRokuPower == null) {
        break missingId;
      }

      id = R.id.llRokuRemote;
      LinearLayout llRokuRemote = ViewBindings.findChildViewById(rootView, id);
      if (llRokuRemote == null) {
        break missingId;
      }

      id = R.id.llRokuTouchPad;
      LinearLayout llRokuTouchPad = ViewBindings.findChildViewById(rootView, id);
      if (llRokuTouchPad == null) {
        break missingId;
      }

      id = R.id.llSling;
      LinearLayout llSling = ViewBindings.findChildViewById(rootView, id);
      if (llSling == null) {
        break missingId;
      }

      // Reached only when all 22 lookups succeeded; the root is passed twice, as rootView and as
      // ctRoku.
      return new FragmentRemoteType1Binding((ConstraintLayout) rootView, ctControlMedia, ctRoku,
          ctRokuForward, ctRokuHeader, ctRokuHome, ctRokuPause, ctRokuPower, ctRokuPre, ctRokuRemote,
          ctRokuSearch, ctRokuTouchpad, ctTab, glBottom, imvVipPower, imvVipTouchPad, llApp,
          llDisney, llHulu, llNetflix, llRokuPower, llRokuRemote, llRokuTouchPad, llSling);
    }
    // For example, if ctRokuHeader is absent, the first two lookups succeed, the third returns
    // null, and id still equals R.id.ctRokuHeader. getResourceName then gives a name of the form
    // package:id/ctRokuHeader.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is thrown at bind time, so a layout without a required view fails
    // when the screen is built and not later, when the field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
