/*
 * Binds the twelve views of the activity_new_intro layout to typed fields so callers can reach
 * them without their own findViewById calls. Both inflate overloads end in bind, which looks up
 * every child view by ID and hands them to the private constructor. If any one ID is absent,
 * construction stops and no half-filled binding is ever returned. After that, the instance only
 * holds references: it never changes them, and the root is reached through getRoot.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.norbedex.cast.R;
import com.norbedex.cast.ui.new_intro.DynamicProgressBar;
import com.zhpan.indicator.IndicatorView;

/**
 * An instance can exist only after every one of its twelve child views has been found, so no
 * public field is ever null.
 */
public final class ActivityNewIntroBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which the ViewBinding interface requires and
   * which returns the narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final ConstraintLayout clButton;

  @NonNull
  public final ConstraintLayout clProgress;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final LottieAnimationView lottieConnected;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final FrameLayout mainAdsNative;

  @NonNull
  public final DynamicProgressBar progress;

  @NonNull
  public final RelativeLayout rlConnect;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvStatusConnect;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so that bind is the only way in: every argument has already been checked for null
   * there.
   */
  private ActivityNewIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNext, @NonNull ConstraintLayout clButton,
      @NonNull ConstraintLayout clProgress, @NonNull IndicatorView indicatorView,
      @NonNull LottieAnimationView lottieConnected, @NonNull LottieAnimationView lottieLoading,
      @NonNull FrameLayout mainAdsNative, @NonNull DynamicProgressBar progress,
      @NonNull RelativeLayout rlConnect, @NonNull TextView tvProgress,
      @NonNull TextView tvStatusConnect, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.clButton = clButton;
    this.clProgress = clProgress;
    this.indicatorView = indicatorView;
    this.lottieConnected = lottieConnected;
    this.lottieLoading = lottieLoading;
    this.mainAdsNative = mainAdsNative;
    this.progress = progress;
    this.rlConnect = rlConnect;
    this.tvProgress = tvProgress;
    this.tvStatusConnect = tvStatusConnect;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflater has no parent to build layout params from, so the
    // root's layout_* attributes from the XML are not turned into params until it is added
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so layout params can be made for it; attaching is always refused
    // here and done by hand below, so bind always gets the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_new_intro, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewIntroBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported below.
    int id;
    missingId: {
      // Lookups run in a fixed order, so when several views are missing, only the first of them in
      // this order is reported.
      id = R.id.btnNext;
      // findChildViewById searches beneath the root's children, not the root itself, so a root
      // whose own ID is btnNext would not satisfy this.
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.clButton;
      ConstraintLayout clButton = ViewBindings.findChildViewById(rootView, id);
      if (clButton == null) {
        break missingId;
      }

      id = R.id.clProgress;
      ConstraintLayout clProgress = ViewBindings.findChildViewById(rootView, id);
      if (clProgress == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      IndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.lottieConnected;
      LottieAnimationView lottieConnected = ViewBindings.findChildViewById(rootView, id);
      if (lottieConnected == null) {
        break missingId;
      }

      id = R.id.lottieLoading;
      LottieAnimationView lottieLoading = ViewBindings.findChildViewById(rootView, id);
      if (lottieLoading == null) {
        break missingId;
      }

      id = R.id.mainAdsNative;
      FrameLayout mainAdsNative = ViewBindings.findChildViewById(rootView, id);
      if (mainAdsNative == null) {
        break missingId;
      }

      id = R.id.progress;
      DynamicProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rlConnect;
      RelativeLayout rlConnect = ViewBindings.findChildViewById(rootView, id);
      if (rlConnect == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvStatusConnect;
      TextView tvStatusConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusConnect == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the view passed in was not a ConstraintLayout, even when all
      // twelve children were found.
      return new ActivityNewIntroBinding((ConstraintLayout) rootView, btnNext, clButton, clProgress,
          indicatorView, lottieConnected, lottieLoading, mainAdsNative, progress, rlConnect,
          tvProgress, tvStatusConnect, viewPager);
    }
    // id still holds the last ID tried; if clButton was missing, the message reads like "Missing
    // required view with ID: com.norbedex.cast:id/clButton".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
