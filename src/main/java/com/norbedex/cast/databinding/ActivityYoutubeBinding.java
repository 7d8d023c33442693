/*
 * Binds a screen built around a WebView named page to typed fields. Around it sit a progress
 * indicator, a bottom bar, back, next, list, home and reload containers, an ImageView and a
 * LottieAnimationView pair, a RelativeLayout and an included header. Both inflate overloads feed
 * bind, which checks all fifteen children by id before calling the private constructor, so no
 * field can hold null. The include6 field differs from the rest because it holds a
 * ViewHeaderBinding made from the included layout, not a view.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.norbedex.cast.R;

public final class ActivityYoutubeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView actWebCastImvBack;

  @NonNull
  public final AppCompatImageView actWebCastImvList;

  @NonNull
  public final AppCompatImageView actWebCastImvNext;

  @NonNull
  public final LinearLayout actWebCastLlBack;

  @NonNull
  public final LinearLayout actWebCastLlHome;

  @NonNull
  public final LinearLayout actWebCastLlList;

  @NonNull
  public final LinearLayout actWebCastLlNext;

  @NonNull
  public final LinearLayout actWebCastLlReload;

  /**
   * A plain ImageView, unlike its partner below, so it shows only static drawables.
   */
  @NonNull
  public final ImageView imvCastYoutubeOff;

  /**
   * Typed as LottieAnimationView, so code driving it uses Lottie's animation API rather than only
   * setting drawables.
   */
  @NonNull
  public final LottieAnimationView imvCastYoutubeOn;

  /**
   * The header's child views are reached through this nested binding rather than through fields on
   * this class.
   */
  @NonNull
  public final ViewHeaderBinding include6;

  @NonNull
  public final LinearProgressIndicator linearProgress;

  @NonNull
  public final LinearLayoutCompat llBottomBar;

  @NonNull
  public final WebView page;

  @NonNull
  public final RelativeLayout rlCastYoutube;

  private ActivityYoutubeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView actWebCastImvBack, @NonNull AppCompatImageView actWebCastImvList,
      @NonNull AppCompatImageView actWebCastImvNext, @NonNull LinearLayout actWebCastLlBack,
      @NonNull LinearLayout actWebCastLlHome, @NonNull LinearLayout actWebCastLlList,
      @NonNull LinearLayout actWebCastLlNext, @NonNull LinearLayout actWebCastLlReload,
      @NonNull ImageView imvCastYoutubeOff, @NonNull LottieAnimationView imvCastYoutubeOn,
      @NonNull ViewHeaderBinding include6, @NonNull LinearProgressIndicator linearProgress,
      @NonNull LinearLayoutCompat llBottomBar, @NonNull WebView page,
      @NonNull RelativeLayout rlCastYoutube) {
    this.rootView = rootView;
    this.actWebCastImvBack = actWebCastImvBack;
    this.actWebCastImvList = actWebCastImvList;
    this.actWebCastImvNext = actWebCastImvNext;
    this.actWebCastLlBack = actWebCastLlBack;
    this.actWebCastLlHome = actWebCastLlHome;
    this.actWebCastLlList = actWebCastLlList;
    this.actWebCastLlNext = actWebCastLlNext;
    this.actWebCastLlReload = actWebCastLlReload;
    this.imvCastYoutubeOff = imvCastYoutubeOff;
    this.imvCastYoutubeOn = imvCastYoutubeOn;
    this.include6 = include6;
    this.linearProgress = linearProgress;
    this.llBottomBar = llBottomBar;
    this.page = page;
    this.rlCastYoutube = rlCastYoutube;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityYoutubeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityYoutubeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done manually after inflation; a true attachToParent with a null parent throws
    // a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_youtube, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityYoutubeBinding bind(@NonNull View rootView) {
    // Breaks out of the labeled block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.actWebCastImvBack;
      // Lookups follow declaration order, so when several ids are absent only the first one
      // reached, starting with actWebCastImvBack, is reported.
      AppCompatImageView actWebCastImvBack = ViewBindings.findChildViewById(rootView, id);
      if (actWebCastImvBack == null) {
        break missingId;
      }

      id = R.id.actWebCastImvList;
      AppCompatImageView actWebCastImvList = ViewBindings.findChildViewById(rootView, id);
      if (actWebCastImvList == null) {
        break missingId;
      }

      id = R.id.actWebCastImvNext;
      AppCompatImageView actWebCastImvNext = ViewBindings.findChildViewById(rootView, id);
      if (actWebCastImvNext == null) {
        break missingId;
      }

      id = R.id.actWebCastLlBack;
      LinearLayout actWebCastLlBack = ViewBindings.findChildViewById(rootView, id);
      if (actWebCastLlBack == null) {
        break missingId;
      }

      id = R.id.actWebCastLlHome;
      LinearLayout actWebCastLlHome = ViewBindings.findChildViewById(rootView, id);
      if (actWebCastLlHome == null) {
        break missingId;
      }

      id = R.id.actWebCastLlList;
      LinearLayout actWebCastLlList = ViewBindings.findChildViewById(rootView, id);
      if (actWebCastLlList == null) {
        break missingId;
      }

      id = R.id.actWebCastLlNext;
      LinearLayout actWebCastLlNext = ViewBindings.findChildViewById(rootView, id);
      if (actWebCastLlNext == null) {
        break missingId;
      }

      id = R.id.actWebCastLlReload;
      LinearLayout actWebCastLlReload = ViewBindings.findChildViewById(rootView, id);
      if (actWebCastLlReload == null) {
        break missingId;
      }

      id = R.id.imvCastYoutubeOff;
      ImageView imvCastYoutubeOff = ViewBindings.findChildViewById(rootView, id);
      if (imvCastYoutubeOff == null) {
        break missingId;
      }

      id = R.id.imvCastYoutubeOn;
      LottieAnimationView imvCastYoutubeOn = ViewBindings.findChildViewById(rootView, id);
      if (imvCastYoutubeOn == null) {
        break missingId;
      }

      id = R.id.include6;
      // Looked up as a plain View, because ViewHeaderBinding.bind resolves the header's own
      // children from this view.
      View include6 = ViewBindings.findChildViewById(rootView, id);
      if (include6 == null) {
        break missingId;
      }
      // The header binding is created here, before the remaining lookups, so it exists even if a
      // later id turns out to be missing.
      ViewHeaderBinding binding_include6 = ViewHeaderBinding.bind(include6);

      id = R.id.linearProgress;
      LinearProgressIndicator linearProgress = ViewBindings.findChildViewById(rootView, id);
      if (linearProgress == null) {
        break missingId;
      }

      id = R.id.llBottomBar;
      LinearLayoutCompat llBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.page;
      WebView page = ViewBindings.findChildViewById(rootView, id);
      if (page == null) {
        break missingId;
      }

      id = R.id.rlCastYoutube;
      RelativeLayout rlCastYoutube = ViewBindings.findChildViewById(rootView, id);
      if (rlCastYoutube == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; another root type throws ClassCastException.
      return new ActivityYoutubeBinding((ConstraintLayout) rootView, actWebCastImvBack,
          actWebCastImvList, actWebCastImvNext, actWebCastLlBack, actWebCastLlHome,
          actWebCastLlList, actWebCastLlNext, actWebCastLlReload, imvCastYoutubeOff,
          imvCastYoutubeOn, binding_include6, linearProgress, llBottomBar, page, rlCastYoutube);
    }
    // The local reuses the label's name without a clash, because Java keeps statement labels in a
    // separate namespace from variables.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
