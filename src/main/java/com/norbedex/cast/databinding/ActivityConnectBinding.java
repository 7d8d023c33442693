/*
 * Holds typed references to the views of the activity_connect layout so callers avoid repeated
 * findViewById lookups. A caller either inflates the layout through an inflate overload or passes
 * an existing root to bind. Both paths end in bind, which looks up every required child by id and
 * hands them all to the private constructor. If any of those views is absent, bind throws instead
 * of returning a partly filled object, so every public field is non-null once an instance exists.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;
import com.norbedex.cast.R;

/**
 * The root and all 25 public fields are final and set once in the constructor. The class keeps no
 * other state and has no behaviour beyond exposing them.
 */
public final class ActivityConnectBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object that bind received, narrowed
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConnectWifi;

  @NonNull
  public final Button btnIr;

  @NonNull
  public final ConstraintLayout clGuideConnect;

  @NonNull
  public final ConstraintLayout clNoDevice;

  @NonNull
  public final LottieAnimationView laWifiFinding;

  @NonNull
  public final LinearLayout llConnect;

  @NonNull
  public final LinearLayout llConnected;

  /**
   * Unlike the other fields, this holds a nested ViewHeaderBinding that wraps the included header
   * view. The header's own children are reached through this binding's fields, not directly from
   * this class.
   */
  @NonNull
  public final ViewHeaderBinding llHeader;

  @NonNull
  public final LinearLayout llIR;

  @NonNull
  public final LinearLayout llNoWifi;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LottieAnimationView lottieConnected;

  @NonNull
  public final LottieAnimationView lottieSupport;

  @NonNull
  public final IkmWidgetAdView mainAdsNative;

  /**
   * Filled from the id rcv_list_device. The field name is the camel-case form of that id, so
   * search the layout for the snake_case name.
   */
  @NonNull
  public final RecyclerView rcvListDevice;

  @NonNull
  public final RelativeLayout rlConnected;

  @NonNull
  public final AppCompatTextView tvGuide1st;

  @NonNull
  public final AppCompatTextView tvGuide2st;

  @NonNull
  public final AppCompatTextView tvGuide3st;

  @NonNull
  public final AppCompatTextView tvGuideTitle1st;

  @NonNull
  public final AppCompatTextView tvGuideTitle2st;

  @NonNull
  public final AppCompatTextView tvGuideTitle3st;

  @NonNull
  public final AppCompatTextView tvNameWifi;

  @NonNull
  public final TextView tvTitleIr;

  @NonNull
  public final TextView tvTutorial;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor itself does no checks.
   */
  private ActivityConnectBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnConnectWifi,
      @NonNull Button btnIr, @NonNull ConstraintLayout clGuideConnect,
      @NonNull ConstraintLayout clNoDevice, @NonNull LottieAnimationView laWifiFinding,
      @NonNull LinearLayout llConnect, @NonNull LinearLayout llConnected,
      @NonNull ViewHeaderBinding llHeader, @NonNull LinearLayout llIR,
      @NonNull LinearLayout llNoWifi, @NonNull LinearLayout llSearch,
      @NonNull LottieAnimationView lottieConnected, @NonNull LottieAnimationView lottieSupport,
      @NonNull IkmWidgetAdView mainAdsNative, @NonNull RecyclerView rcvListDevice,
      @NonNull RelativeLayout rlConnected, @NonNull AppCompatTextView tvGuide1st,
      @NonNull AppCompatTextView tvGuide2st, @NonNull AppCompatTextView tvGuide3st,
      @NonNull AppCompatTextView tvGuideTitle1st, @NonNull AppCompatTextView tvGuideTitle2st,
      @NonNull AppCompatTextView tvGuideTitle3st, @NonNull AppCompatTextView tvNameWifi,
      @NonNull TextView tvTitleIr, @NonNull TextView tvTutorial) {
    this.rootView = rootView;
    this.btnConnectWifi = btnConnectWifi;
    this.btnIr = btnIr;
    this.clGuideConnect = clGuideConnect;
    this.clNoDevice = clNoDevice;
    this.laWifiFinding = laWifiFinding;
    this.llConnect = llConnect;
    this.llConnected = llConnected;
    this.llHeader = llHeader;
    this.llIR = llIR;
    this.llNoWifi = llNoWifi;
    this.llSearch = llSearch;
    this.lottieConnected = lottieConnected;
    this.lottieSupport = lottieSupport;
    this.mainAdsNative = mainAdsNative;
    this.rcvListDevice = rcvListDevice;
    this.rlConnected = rlConnected;
    this.tvGuide1st = tvGuide1st;
    this.tvGuide2st = tvGuide2st;
    this.tvGuide3st = tvGuide3st;
    this.tvGuideTitle1st = tvGuideTitle1st;
    this.tvGuideTitle2st = tvGuideTitle2st;
    this.tvGuideTitle3st = tvGuideTitle3st;
    this.tvNameWifi = tvNameWifi;
    this.tvTitleIr = tvTitleIr;
    this.tvTutorial = tvTutorial;
  }

  /**
   * Returns the top view of the layout, the same view object that bind was given.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. Layout attributes on the root therefore cannot
   * be resolved against any container.
   */
  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // attachToRoot is always false here, which makes the inflater return the new root instead of
    // the parent. Any attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_connect, parent, false);
    // When attachToParent is true, the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach. If a child is missing, it still throws, even though the root has
    // already been added to the parent.
    return bind(root);
  }

  /**
   * Looks up each required child in a fixed order and stops at the first one that is absent. That
   * order decides which id appears in the error when several views are missing.
   */
  @NonNull
  public static ActivityConnectBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The id is stored before each lookup, so a break leaves id naming exactly the view that was
      // not found. For example, if btnConnectWifi is present but btnIr is not, the block breaks at
      // the second check with id equal to R.id.btnIr.
      id = R.id.btnConnectWifi;
      Button btnConnectWifi = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectWifi == null) {
        break missingId;
      }

      id = R.id.btnIr;
      Button btnIr = ViewBindings.findChildViewById(rootView, id);
      if (btnIr == null) {
        break missingId;
      }

      id = R.id.clGuideConnect;
      ConstraintLayout clGuideConnect = ViewBindings.findChildViewById(rootView, id);
      if (clGuideConnect == null) {
        break missingId;
      }

      id = R.id.clNoDevice;
      ConstraintLayout clNoDevice = ViewBindings.findChildViewById(rootView, id);
      if (clNoDevice == null) {
        break missingId;
      }

      id = R.id.laWifiFinding;
      LottieAnimationView laWifiFinding = ViewBindings.findChildViewById(rootView, id);
      if (laWifiFinding == null) {
        break missingId;
      }

      id = R.id.llConnect;
      LinearLayout llConnect = ViewBindings.findChildViewById(rootView, id);
      if (llConnect == null) {
        break missingId;
      }

      id = R.id.llConnected;
      LinearLayout llConnected = ViewBindings.findChildViewById(rootView, id);
      if (llConnected == null) {
        break missingId;
      }

      id = R.id.llHeader;
      // Fetched as a plain View because only its binding, not the view itself, is stored in a
      // field.
      View llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }
      // If ViewHeaderBinding.bind throws, that exception escapes before any of the lookups below
      // run.
      ViewHeaderBinding binding_llHeader = ViewHeaderBinding.bind(llHeader);

      id = R.id.llIR;
      LinearLayout llIR = ViewBindings.findChildViewById(rootView, id);
      if (llIR == null) {
        break missingId;
      }

      id = R.id.llNoWifi;
      LinearLayout llNoWifi = ViewBindings.findChildViewById(rootView, id);
      if (llNoWifi == null) {
        break missingId;
      }

      id = R.id.llSearch;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.lottieConnected;
      LottieAnimationView lottieConnected = ViewBindings.findChildViewById(rootView, id);
      if (lottieConnected == null) {
        break missingId;
      }

      id = R.id.lottieSupport;
      LottieAnimationView lottieSupport = ViewBindings.findChildViewById(rootView, id);
      if (lottieSupport == null) {
        break missingId;
      }

      id = R.id.mainAdsNative;
      IkmWidgetAdView mainAdsNative = ViewBindings.findChildViewById(rootView, id);
      if (mainAdsNative == null) {
        break missingId;
      }

      // The lookup uses the snake_case id, so renaming only the field does not change which view
      // is found.
      id = R.id.rcv_list_device;
      RecyclerView rcvListDevice = ViewBindings.findChildViewById(rootView, id);
      if (rcvListDevice == null) {
        break missingId;
      }

      id = R.id.rlConnected;
      RelativeLayout rlConnected = ViewBindings.findChildViewById(rootView, id);
      if (rlConnected == null) {
        break missingId;
      }

      id = R.id.tvGuide1st;
      AppCompatTextView tvGuide1st = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide1st == null) {
        break missingId;
      }

      id = R.id.tvGuide2st;
      AppCompatTextView tvGuide2st = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide2st == null) {
        break missingId;
      }

      id = R.id.tvGuide3st;
      AppCompatTextView tvGuide3st = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide3st == null) {
        break missingId;
      }

      id = R.id.tvGuideTitle1st;
      AppCompatTextView tvGuideTitle1st = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle1st == null) {
        break missingId;
      }

      id = R.id.tvGuideTitle2st;
      AppCompatTextView tvGuideTitle2st = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle2st == null) {
        break missingId;
      }

      id = R.id.tvGuideTitle3st;
      AppCompatTextView tvGuideTitle3st = ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTitle3st == null) {
        break missingId;
      }

      id = R.id.tvNameWifi;
      AppCompatTextView tvNameWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvNameWifi == null) {
        break missingId;
      }

      id = R.id.tvTitleIr;
      TextView tvTitleIr = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleIr == null) {
        break missingId;
      }

      id = R.id.tvTutorial;
      TextView tvTutorial = ViewBindings.findChildViewById(rootView, id);
      if (tvTutorial == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeed. The cast assumes the layout's top view is a
      // ConstraintLayout, so binding a root of another type throws ClassCastException here.
      return new ActivityConnectBinding((ConstraintLayout) rootView, btnConnectWifi, btnIr,
          clGuideConnect, clNoDevice, laWifiFinding, llConnect, llConnected, binding_llHeader, llIR,
          llNoWifi, llSearch, lottieConnected, lottieSupport, mainAdsNative, rcvListDevice,
          rlConnected, tvGuide1st, tvGuide2st, tvGuide3st, tvGuideTitle1st, tvGuideTitle2st,
          tvGuideTitle3st, tvNameWifi, tvTitleIr, tvTutorial);
    }
    // Turns the numeric id into its package:type/entry resource name, so the message names the
    // missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals that the layout does not hold the views this class expects. No partial binding is
    // ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
