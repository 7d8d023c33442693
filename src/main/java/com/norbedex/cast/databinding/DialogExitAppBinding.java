/*
 * Binds the exit dialog: a text-style exit button, a close image and an IkmWidgetAdView, all under
 * a ConstraintLayout root. bind looks the three views up in order and stops at the first one that
 * is absent. It then throws with that view's resource name, so a returned binding always holds all
 * three views non-null.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortalor.android.sdk.widgets.IkmWidgetAdView;
import com.norbedex.cast.R;

/**
 * The exit dialog: exit button, close icon and a native ad.
 */
public final class DialogExitAppBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnExit;

  @NonNull
  public final ImageView imvClose;

  @NonNull
  public final IkmWidgetAdView mainAdsNative;

  private DialogExitAppBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnExit, @NonNull ImageView imvClose, @NonNull IkmWidgetAdView mainAdsNative) {
    this.rootView = rootView;
    this.btnExit = btnExit;
    this.imvClose = imvClose;
    this.mainAdsNative = mainAdsNative;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the parent only supplies layout params. If attachToParent is true,
    // parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.dialog_exit_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitAppBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The block is left by break on the first missing view, and id still holds that view's id,
    // which the code after the block reports. For example, if imvClose is absent, id is
    // R.id.imvClose and main_ads_native is never searched.
    missingId: {
      id = R.id.btn_exit;
      TextView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.imvClose;
      ImageView imvClose = ViewBindings.findChildViewById(rootView, id);
      if (imvClose == null) {
        break missingId;
      }

      id = R.id.main_ads_native;
      // The lookup is generic, so its result is cast to IkmWidgetAdView. A view of another type
      // under this id throws ClassCastException.
      IkmWidgetAdView mainAdsNative = ViewBindings.findChildViewById(rootView, id);
      if (mainAdsNative == null) {
        break missingId;
      }

      return new DialogExitAppBinding((ConstraintLayout) rootView, btnExit, imvClose, mainAdsNative);
    }
    // Reached only through a break, so id is the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
