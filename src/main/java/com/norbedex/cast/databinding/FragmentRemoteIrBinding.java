/*
 * Turns the fragment_remote_ir layout into one object whose fields point straight at its buttons,
 * labels and images. Both inflate overloads load the layout and hand the root view to bind. bind
 * looks up 26 child views by id in a fixed order. If every lookup succeeds, it casts the root to
 * ConstraintLayout and passes everything to the private constructor. Otherwise it throws, naming
 * the first id it could not find, so callers either get a fully populated binding or an exception.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norbedex.cast.R;

public final class FragmentRemoteIrBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which is the ViewBinding contract; the child
   * fields below are public for direct use.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageButton btnChdown;

  @NonNull
  public final ImageButton btnChup;

  @NonNull
  public final ImageButton btnDown;

  @NonNull
  public final ImageButton btnExit;

  @NonNull
  public final ImageButton btnGuide;

  @NonNull
  public final ImageButton btnHdmi;

  @NonNull
  public final ImageButton btnHome;

  @NonNull
  public final ImageButton btnInfo;

  @NonNull
  public final ImageButton btnLeft;

  @NonNull
  public final ImageButton btnMenu;

  @NonNull
  public final ImageButton btnMute;

  @NonNull
  public final ImageButton btnOk;

  @NonNull
  public final ImageButton btnOnoff;

  @NonNull
  public final ImageButton btnRight;

  @NonNull
  public final ImageButton btnSource;

  @NonNull
  public final ImageButton btnTools;

  @NonNull
  public final ImageButton btnUp;

  @NonNull
  public final ImageButton btnVoldown;

  @NonNull
  public final ImageButton btnVolup;

  /**
   * The channels field holds a nested ConstraintLayout found by id like the other fields, so bind
   * fails if the layout lacks it, just as for a missing button.
   */
  @NonNull
  public final ConstraintLayout channels;

  @NonNull
  public final ImageView imageCircle;

  @NonNull
  public final ImageView imageCircleBg;

  /**
   * Typed as plain View, so its lookup in bind needs no narrower type and any view class under
   * that id satisfies it.
   */
  @NonNull
  public final View middleView;

  @NonNull
  public final TextView tvCh;

  @NonNull
  public final TextView tvVolume;

  /**
   * The arguments are accepted without null checks because bind reaches this call only after every
   * lookup returned non-null.
   */
  private FragmentRemoteIrBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnBack,
      @NonNull ImageButton btnChdown, @NonNull ImageButton btnChup, @NonNull ImageButton btnDown,
      @NonNull ImageButton btnExit, @NonNull ImageButton btnGuide, @NonNull ImageButton btnHdmi,
      @NonNull ImageButton btnHome, @NonNull ImageButton btnInfo, @NonNull ImageButton btnLeft,
      @NonNull ImageButton btnMenu, @NonNull ImageButton btnMute, @NonNull ImageButton btnOk,
      @NonNull ImageButton btnOnoff, @NonNull ImageButton btnRight, @NonNull ImageButton btnSource,
      @NonNull ImageButton btnTools, @NonNull ImageButton btnUp, @NonNull ImageButton btnVoldown,
      @NonNull ImageButton btnVolup, @NonNull ConstraintLayout channels,
      @NonNull ImageView imageCircle, @NonNull ImageView imageCircleBg, @NonNull View middleView,
      @NonNull TextView tvCh, @NonNull TextView tvVolume) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnChdown = btnChdown;
    this.btnChup = btnChup;
    this.btnDown = btnDown;
    this.btnExit = btnExit;
    this.btnGuide = btnGuide;
    this.btnHdmi = btnHdmi;
    this.btnHome = btnHome;
    this.btnInfo = btnInfo;
    this.btnLeft = btnLeft;
    this.btnMenu = btnMenu;
    this.btnMute = btnMute;
    this.btnOk = btnOk;
    this.btnOnoff = btnOnoff;
    this.btnRight = btnRight;
    this.btnSource = btnSource;
    this.btnTools = btnTools;
    this.btnUp = btnUp;
    this.btnVoldown = btnVoldown;
    this.btnVolup = btnVolup;
    this.channels = channels;
    this.imageCircle = imageCircle;
    this.imageCircleBg = imageCircleBg;
    this.middleView = middleView;
    this.tvCh = tvCh;
    this.tvVolume = tvVolume;
  }

  /**
   * Returns the same ConstraintLayout that bind received as rootView, not a copy or a new
   * inflation.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated without a parent to generate its
   * layout params and is left detached.
   */
  @NonNull
  public static FragmentRemoteIrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRemoteIrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here is fixed: attaching is done by hand below instead, so the inflater always
    // returns the layout root itself rather than the parent. That keeps bind receiving the view
    // whose children it searches.
    View root = inflater.inflate(R.layout.fragment_remote_ir, parent, false);
    // With attachToParent true and a null parent, the addView call below throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after any attach, so a missing child still surfaces as bind's exception even
    // though the root is already added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRemoteIrBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // A labelled block lets each failed lookup jump with break straight to the throw after the
    // block. Meanwhile id still holds the value assigned just before that lookup, which is what
    // gets reported.
    missingId: {
      id = R.id.btn_back;
      // ViewBindings.findChildViewById searches beneath rootView rather than matching rootView
      // itself. The result is assigned to the declared type without an explicit cast.
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_chdown;
      ImageButton btnChdown = ViewBindings.findChildViewById(rootView, id);
      if (btnChdown == null) {
        break missingId;
      }

      id = R.id.btn_chup;
      ImageButton btnChup = ViewBindings.findChildViewById(rootView, id);
      if (btnChup == null) {
        break missingId;
      }

      id = R.id.btn_down;
      ImageButton btnDown = ViewBindings.findChildViewById(rootView, id);
      if (btnDown == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      ImageButton btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_guide;
      ImageButton btnGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnGuide == null) {
        break missingId;
      }

      id = R.id.btn_hdmi;
      ImageButton btnHdmi = ViewBindings.findChildViewById(rootView, id);
      if (btnHdmi == null) {
        break missingId;
      }

      id = R.id.btn_home;
      ImageButton btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_info;
      ImageButton btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btn_left;
      ImageButton btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_menu;
      ImageButton btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.btn_mute;
      ImageButton btnMute = ViewBindings.findChildViewById(rootView, id);
      if (btnMute == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      ImageButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_onoff;
      ImageButton btnOnoff = ViewBindings.findChildViewById(rootView, id);
      if (btnOnoff == null) {
        break missingId;
      }

      id = R.id.btn_right;
      ImageButton btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.btn_source;
      ImageButton btnSource = ViewBindings.findChildViewById(rootView, id);
      if (btnSource == null) {
        break missingId;
      }

      id = R.id.btn_tools;
      ImageButton btnTools = ViewBindings.findChildViewById(rootView, id);
      if (btnTools == null) {
        break missingId;
      }

      id = R.id.btn_up;
      ImageButton btnUp = ViewBindings.findChildViewById(rootView, id);
      if (btnUp == null) {
        break missingId;
      }

      id = R.id.btn_voldown;
      ImageButton btnVoldown = ViewBindings.findChildViewById(rootView, id);
      if (btnVoldown == null) {
        break missingId;
      }

      id = R.id.btn_volup;
      ImageButton btnVolup = ViewBindings.findChildViewById(rootView, id);
      if (btnVolup == null) {
        break missingId;
      }

      // This lookup comes after the twenty button lookups, so if a button and channels are both
      // absent, the button's id is the one reported.
      id = R.id.channels;
      ConstraintLayout channels = ViewBindings.findChildViewById(rootView, id);
      if (channels == null) {
        break missingId;
      }

      id = R.id.image_circle;
      ImageView imageCircle = ViewBindings.findChildViewById(rootView, id);
      if (imageCircle == null) {
        break missingId;
      }

      id = R.id.image_circle_bg;
      ImageView imageCircleBg = ViewBindings.findChildViewById(rootView, id);
      if (imageCircleBg == null) {
        break missingId;
      }

      id = R.id.middle_view;
      View middleView = ViewBindings.findChildViewById(rootView, id);
      if (middleView == null) {
        break missingId;
      }

      id = R.id.tv_ch;
      TextView tvCh = ViewBindings.findChildViewById(rootView, id);
      if (tvCh == null) {
        break missingId;
      }

      id = R.id.tv_volume;
      TextView tvVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvVolume == null) {
        break missingId;
      }

      // The cast happens only after all 26 lookups succeed. A root that is not a ConstraintLayout
      // therefore fails here with a ClassCastException instead of the missing-view exception.
      return new FragmentRemoteIrBinding((ConstraintLayout) rootView, btnBack, btnChdown, btnChup,
          btnDown, btnExit, btnGuide, btnHdmi, btnHome, btnInfo, btnLeft, btnMenu, btnMute, btnOk,
          btnOnoff, btnRight, btnSource, btnTools, btnUp, btnVoldown, btnVolup, channels,
          imageCircle, imageCircleBg, middleView, tvCh, tvVolume);
    }
    // getResourceName converts the numeric id into its package:type/entry form. For example, if
    // only tv_volume is absent, the first 25 lookups pass, id holds R.id.tv_volume, and the
    // resulting name ends in id/tv_volume.
    String missingId = rootView.getResources().getResourceName(id);
    // concat is used to build the message, which names exactly one id even when several views are
    // absent, because the first failed lookup ends the search.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
