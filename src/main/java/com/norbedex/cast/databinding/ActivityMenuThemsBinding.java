/*
 * Gives typed access to the views of the activity_menu_thems layout: a TabLayout, a
 * ClickableViewPager, back, next and vip images, a next button, a Guideline, an ad widget and an
 * included header wrapped in its own binding. Callers use inflate to create the layout, or bind on
 * a view already inflated from it. bind checks nine ids in order and constructs the binding only
 * if all are found; otherwise it throws naming the first missing id.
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

import com.google.android.material.tabs.TabLayout;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;
import com.norbedex.cast.R;
import com.norbedex.cast.helper.customview.ClickableViewPager;

public final class ActivityMenuThemsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The TabLayout found under id activityIntro_indicator; the underscore in the id is dropped in
   * the field name.
   */
  @NonNull
  public final TabLayout activityIntroIndicator;

  @NonNull
  public final LinearLayout btnNext;

  /**
   * A Guideline only positions other views and draws nothing, yet bind still treats it as
   * required, and a missing one throws like any other view.
   */
  @NonNull
  public final Guideline guideline18;

  @NonNull
  public final ImageView imvBackSlide;

  @NonNull
  public final ImageView imvNextSlide;

  @NonNull
  public final ImageView imvVip;

  /**
   * Nested binding of the header included under id include2.
   */
  @NonNull
  public final ViewHeaderBinding include2;

  @NonNull
  public final ClickableViewPager introActivityVp;

  @NonNull
  public final IkmWidgetAdView mainAdsNative;

  /**
   * Private, so instances exist only after bind has found all nine views.
   */
  private ActivityMenuThemsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout activityIntroIndicator, @NonNull LinearLayout btnNext,
      @NonNull Guideline guideline18, @NonNull ImageView imvBackSlide,
      @NonNull ImageView imvNextSlide, @NonNull ImageView imvVip,
      @NonNull ViewHeaderBinding include2, @NonNull ClickableViewPager introActivityVp,
      @NonNull IkmWidgetAdView mainAdsNative) {
    this.rootView = rootView;
    this.activityIntroIndicator = activityIntroIndicator;
    this.btnNext = btnNext;
    this.guideline18 = guideline18;
    this.imvBackSlide = imvBackSlide;
    this.imvNextSlide = imvNextSlide;
    this.imvVip = imvVip;
    this.include2 = include2;
    this.introActivityVp = introActivityVp;
    this.mainAdsNative = mainAdsNative;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMenuThemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuThemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout parameters while attachment stays manual; with
    // attachToParent true, parent must be non-null for addView to succeed.
    View root = inflater.inflate(R.layout.activity_menu_thems, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMenuThemsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each check that finds null jumps past the return to the error path, leaving id set to the
    // lookup that failed.
    missingId: {
      id = R.id.activityIntro_indicator;
      TabLayout activityIntroIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activityIntroIndicator == null) {
        break missingId;
      }

      id = R.id.btnNext;
      LinearLayout btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.guideline18;
      Guideline guideline18 = ViewBindings.findChildViewById(rootView, id);
      if (guideline18 == null) {
        break missingId;
      }

      id = R.id.imvBackSlide;
      ImageView imvBackSlide = ViewBindings.findChildViewById(rootView, id);
      if (imvBackSlide == null) {
        break missingId;
      }

      id = R.id.imvNextSlide;
      ImageView imvNextSlide = ViewBindings.findChildViewById(rootView, id);
      if (imvNextSlide == null) {
        break missingId;
      }

      id = R.id.imvVip;
      ImageView imvVip = ViewBindings.findChildViewById(rootView, id);
      if (imvVip == null) {
        break missingId;
      }

      id = R.id.include2;
      // Found as a plain View and then wrapped by ViewHeaderBinding.bind below; only the wrapper
      // is stored.
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      ViewHeaderBinding binding_include2 = ViewHeaderBinding.bind(include2);

      id = R.id.introActivity_vp;
      // The view with this id must be a ClickableViewPager; the generic lookup casts on
      // assignment, so a view of another class throws ClassCastException here instead of yielding
      // null.
      ClickableViewPager introActivityVp = ViewBindings.findChildViewById(rootView, id);
      if (introActivityVp == null) {
        break missingId;
      }

      id = R.id.main_ads_native;
      IkmWidgetAdView mainAdsNative = ViewBindings.findChildViewById(rootView, id);
      if (mainAdsNative == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all nine lookups, so a root of
      // another type throws ClassCastException at this point.
      return new ActivityMenuThemsBinding((ConstraintLayout) rootView, activityIntroIndicator,
          btnNext, guideline18, imvBackSlide, imvNextSlide, imvVip, binding_include2,
          introActivityVp, mainAdsNative);
    }
    // The resource name of the failed id goes into the message, so a missing btnNext is reported
    // by that id's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
