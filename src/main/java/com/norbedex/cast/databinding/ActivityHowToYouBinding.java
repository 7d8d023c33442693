/*
 * Binds the activity_how_to_you layout: a tab indicator, a next button, two slide arrows, a
 * ViewPager, a widget view and an included header. inflate feeds the inflated root to bind. bind
 * finds each view by ID in order and wraps the header in its own ViewHeaderBinding before building
 * the instance. The first missing ID ends binding with an exception naming it.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dortalor.android.sdk.widgets.IkmWidgetAdView;
import com.norbedex.cast.R;

public final class ActivityHowToYouBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout activityIntroIndicator;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ImageView imvBackSlide;

  @NonNull
  public final ImageView imvNextSlide;

  /**
   * Holds the included header's binding rather than a view; its children are reached through that
   * object's own fields.
   */
  @NonNull
  public final ViewHeaderBinding include2;

  @NonNull
  public final ViewPager introActivityVp;

  @NonNull
  public final IkmWidgetAdView mainAdsNative;

  private ActivityHowToYouBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabLayout activityIntroIndicator, @NonNull Button btnNext,
      @NonNull ImageView imvBackSlide, @NonNull ImageView imvNextSlide,
      @NonNull ViewHeaderBinding include2, @NonNull ViewPager introActivityVp,
      @NonNull IkmWidgetAdView mainAdsNative) {
    this.rootView = rootView;
    this.activityIntroIndicator = activityIntroIndicator;
    this.btnNext = btnNext;
    this.imvBackSlide = imvBackSlide;
    this.imvNextSlide = imvNextSlide;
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
  public static ActivityHowToYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHowToYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; attaching by hand then requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_how_to_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHowToYouBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Resource IDs here mix underscores and camel case, as with activityIntro_indicator for the
      // field activityIntroIndicator; the lookup follows the resource ID, not the field name.
      id = R.id.activityIntro_indicator;
      TabLayout activityIntroIndicator = ViewBindings.findChildViewById(rootView, id);
      if (activityIntroIndicator == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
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

      id = R.id.include2;
      // The view found under include2 is the root of the included layout; it is typed as View
      // because ViewHeaderBinding.bind resolves the children inside it.
      View include2 = ViewBindings.findChildViewById(rootView, id);
      if (include2 == null) {
        break missingId;
      }
      // Called before the remaining lookups, so anything ViewHeaderBinding.bind throws surfaces
      // ahead of a missing introActivity_vp or main_ads_native.
      ViewHeaderBinding binding_include2 = ViewHeaderBinding.bind(include2);

      id = R.id.introActivity_vp;
      ViewPager introActivityVp = ViewBindings.findChildViewById(rootView, id);
      if (introActivityVp == null) {
        break missingId;
      }

      id = R.id.main_ads_native;
      IkmWidgetAdView mainAdsNative = ViewBindings.findChildViewById(rootView, id);
      if (mainAdsNative == null) {
        break missingId;
      }

      // Cast to ConstraintLayout only after every lookup; a root of another type fails here with
      // ClassCastException.
      return new ActivityHowToYouBinding((ConstraintLayout) rootView, activityIntroIndicator,
          btnNext, imvBackSlide, imvNextSlide, binding_include2, introActivityVp, mainAdsNative);
    }
    // id still holds the ID of the failed lookup, which getResourceName turns into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
