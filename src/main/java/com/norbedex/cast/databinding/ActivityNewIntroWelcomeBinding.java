/*
 * Binds the thirty views of the activity_new_intro_welcome layout to typed fields, including
 * layout helpers such as a Group and two Guidelines as well as visible widgets. inflate creates
 * the view tree and passes its root to bind. bind looks up every view by ID in a fixed order and
 * builds the binding only if all are present; otherwise it throws, naming the first absent ID.
 * Many field names match those of the other binding class, but the two types share no supertype
 * besides ViewBinding, so code written for one cannot take the other.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.norbedex.cast.R;
import com.norbedex.cast.ui.new_intro.DynamicProgressBar;
import com.zhpan.indicator.IndicatorView;

import eightbitlab.com.blurview.BlurView;

/**
 * Every public field is final and non-null once the object exists, because the only constructor is
 * private and is called only after all thirty lookups succeed.
 */
public final class ActivityNewIntroWelcomeBinding implements ViewBinding {
  /**
   * Private so the root is reached only through getRoot, which returns it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A third-party BlurView; this class only finds and holds it, and does no blur setup.
   */
  @NonNull
  public final BlurView blurView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final ConstraintLayout clButton;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final ConstraintLayout clProgress;

  /**
   * A ConstraintLayout Group is a helper with no drawing of its own, yet it is still a required
   * view here, so removing it from the XML makes bind throw.
   */
  @NonNull
  public final Group groupDeviceList;

  /**
   * Guidelines are also required; this field is bound from the snake_case ID guideline_bottom, and
   * guidelineTop is bound from guideline_top.
   */
  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineTop;

  /**
   * Typed as plain View, so any kind of view with this ID satisfies the lookup, and callers get
   * only the View API unless they cast.
   */
  @NonNull
  public final View homeClickArea;

  @NonNull
  public final LottieAnimationView imgRemote;

  @NonNull
  public final LottieAnimationView imvLoading;

  @NonNull
  public final AppCompatImageView imvPremiumV2ActExit;

  @NonNull
  public final IndicatorView indicatorView;

  @NonNull
  public final LottieAnimationView lottieConnected;

  @NonNull
  public final LottieAnimationView lottieLoading;

  @NonNull
  public final DynamicProgressBar progress;

  @NonNull
  public final RecyclerView rcvList;

  @NonNull
  public final RecyclerView rcvOtherDevice;

  @NonNull
  public final RelativeLayout rlConnect;

  /**
   * TextSwitcher fields expose the switcher itself; the two TextViews it switches between are not
   * bound here.
   */
  @NonNull
  public final TextSwitcher textDescSwitcher;

  @NonNull
  public final TextSwitcher textTitleSwitcher;

  @NonNull
  public final AppCompatTextView tvDescLow;

  @NonNull
  public final AppCompatTextView tvOtherDevice;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final AppCompatTextView tvRokuDevice;

  @NonNull
  public final TextView tvStatusConnect;

  @NonNull
  public final AppCompatTextView tvTapHome;

  @NonNull
  public final AppCompatTextView tvTitleLow;

  @NonNull
  public final AppCompatTextView tvViewAllPlans;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Argument order must match the order bind passes them in; several arguments share a type, so a
   * swap would still compile and silently mix up fields.
   */
  private ActivityNewIntroWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlurView blurView, @NonNull AppCompatButton btnNext,
      @NonNull ConstraintLayout clButton, @NonNull ConstraintLayout clContent,
      @NonNull ConstraintLayout clProgress, @NonNull Group groupDeviceList,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineTop,
      @NonNull View homeClickArea, @NonNull LottieAnimationView imgRemote,
      @NonNull LottieAnimationView imvLoading, @NonNull AppCompatImageView imvPremiumV2ActExit,
      @NonNull IndicatorView indicatorView, @NonNull LottieAnimationView lottieConnected,
      @NonNull LottieAnimationView lottieLoading, @NonNull DynamicProgressBar progress,
      @NonNull RecyclerView rcvList, @NonNull RecyclerView rcvOtherDevice,
      @NonNull RelativeLayout rlConnect, @NonNull TextSwitcher textDescSwitcher,
      @NonNull TextSwitcher textTitleSwitcher, @NonNull AppCompatTextView tvDescLow,
      @NonNull AppCompatTextView tvOtherDevice, @NonNull TextView tvProgress,
      @NonNull AppCompatTextView tvRokuDevice, @NonNull TextView tvStatusConnect,
      @NonNull AppCompatTextView tvTapHome, @NonNull AppCompatTextView tvTitleLow,
      @NonNull AppCompatTextView tvViewAllPlans, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.btnNext = btnNext;
    this.clButton = clButton;
    this.clContent = clContent;
    this.clProgress = clProgress;
    this.groupDeviceList = groupDeviceList;
    this.guidelineBottom = guidelineBottom;
    this.guidelineTop = guidelineTop;
    this.homeClickArea = homeClickArea;
    this.imgRemote = imgRemote;
    this.imvLoading = imvLoading;
    this.imvPremiumV2ActExit = imvPremiumV2ActExit;
    this.indicatorView = indicatorView;
    this.lottieConnected = lottieConnected;
    this.lottieLoading = lottieLoading;
    this.progress = progress;
    this.rcvList = rcvList;
    this.rcvOtherDevice = rcvOtherDevice;
    this.rlConnect = rlConnect;
    this.textDescSwitcher = textDescSwitcher;
    this.textTitleSwitcher = textTitleSwitcher;
    this.tvDescLow = tvDescLow;
    this.tvOtherDevice = tvOtherDevice;
    this.tvProgress = tvProgress;
    this.tvRokuDevice = tvRokuDevice;
    this.tvStatusConnect = tvStatusConnect;
    this.tvTapHome = tvTapHome;
    this.tvTitleLow = tvTitleLow;
    this.tvViewAllPlans = tvViewAllPlans;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewIntroWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root's layout_* attributes are not turned into
    // params until a caller adds the root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewIntroWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, so the inflater returns the layout's own root, which is
    // what bind expects; attaching is done on the next lines instead.
    View root = inflater.inflate(R.layout.activity_new_intro_welcome, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before any view
      // lookup happens.
      parent.addView(root);
    }
    // Failures from bind surface through inflate too, after the view has already been attached
    // when attachToParent is true.
    return bind(root);
  }

  @NonNull
  public static ActivityNewIntroWelcomeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported below.
    int id;
    missingId: {
      // The lookup order below decides which ID is reported when several are missing: with both
      // blurView and viewPager absent, only blurView is named.
      id = R.id.blurView;
      // findChildViewById returns null when the root is not a ViewGroup, so a bare View passed in
      // fails at this first lookup.
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.btnNext;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.clButton;
      ConstraintLayout clButton = ViewBindings.findChildViewById(rootView, id);
      if (clButton == null) {
        break missingId;
      }

      id = R.id.clContent;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.clProgress;
      ConstraintLayout clProgress = ViewBindings.findChildViewById(rootView, id);
      if (clProgress == null) {
        break missingId;
      }

      id = R.id.groupDeviceList;
      Group groupDeviceList = ViewBindings.findChildViewById(rootView, id);
      if (groupDeviceList == null) {
        break missingId;
      }

      // The resource name stays guideline_bottom in any error message, even though the field is
      // guidelineBottom.
      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.homeClickArea;
      // Any View subclass is accepted here, so swapping this element's type in the XML never
      // breaks the lookup, unlike the typed lookups around it.
      View homeClickArea = ViewBindings.findChildViewById(rootView, id);
      if (homeClickArea == null) {
        break missingId;
      }

      id = R.id.imgRemote;
      LottieAnimationView imgRemote = ViewBindings.findChildViewById(rootView, id);
      if (imgRemote == null) {
        break missingId;
      }

      id = R.id.imvLoading;
      LottieAnimationView imvLoading = ViewBindings.findChildViewById(rootView, id);
      if (imvLoading == null) {
        break missingId;
      }

      id = R.id.imvPremiumV2ActExit;
      AppCompatImageView imvPremiumV2ActExit = ViewBindings.findChildViewById(rootView, id);
      if (imvPremiumV2ActExit == null) {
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

      id = R.id.progress;
      DynamicProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rcvList;
      // Each found view is only stored, not set up, so adapters and layout managers for both
      // RecyclerViews must still be attached by the caller.
      RecyclerView rcvList = ViewBindings.findChildViewById(rootView, id);
      if (rcvList == null) {
        break missingId;
      }

      id = R.id.rcvOtherDevice;
      RecyclerView rcvOtherDevice = ViewBindings.findChildViewById(rootView, id);
      if (rcvOtherDevice == null) {
        break missingId;
      }

      id = R.id.rlConnect;
      RelativeLayout rlConnect = ViewBindings.findChildViewById(rootView, id);
      if (rlConnect == null) {
        break missingId;
      }

      id = R.id.textDescSwitcher;
      TextSwitcher textDescSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (textDescSwitcher == null) {
        break missingId;
      }

      id = R.id.textTitleSwitcher;
      TextSwitcher textTitleSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (textTitleSwitcher == null) {
        break missingId;
      }

      id = R.id.tvDescLow;
      AppCompatTextView tvDescLow = ViewBindings.findChildViewById(rootView, id);
      if (tvDescLow == null) {
        break missingId;
      }

      id = R.id.tvOtherDevice;
      AppCompatTextView tvOtherDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherDevice == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvRokuDevice;
      AppCompatTextView tvRokuDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvRokuDevice == null) {
        break missingId;
      }

      id = R.id.tvStatusConnect;
      TextView tvStatusConnect = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusConnect == null) {
        break missingId;
      }

      id = R.id.tvTapHome;
      AppCompatTextView tvTapHome = ViewBindings.findChildViewById(rootView, id);
      if (tvTapHome == null) {
        break missingId;
      }

      id = R.id.tvTitleLow;
      AppCompatTextView tvTitleLow = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleLow == null) {
        break missingId;
      }

      id = R.id.tvViewAllPlans;
      AppCompatTextView tvViewAllPlans = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAllPlans == null) {
        break missingId;
      }

      // Last of the thirty lookups; reaching the return below means no field will be null.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout; any other root type throws
      // ClassCastException here instead of the missing-view error.
      return new ActivityNewIntroWelcomeBinding((ConstraintLayout) rootView, blurView, btnNext,
          clButton, clContent, clProgress, groupDeviceList, guidelineBottom, guidelineTop,
          homeClickArea, imgRemote, imvLoading, imvPremiumV2ActExit, indicatorView, lottieConnected,
          lottieLoading, progress, rcvList, rcvOtherDevice, rlConnect, textDescSwitcher,
          textTitleSwitcher, tvDescLow, tvOtherDevice, tvProgress, tvRokuDevice, tvStatusConnect,
          tvTapHome, tvTitleLow, tvViewAllPlans, viewPager);
    }
    // Reached only through a break, with id holding the ID that failed; for a missing tvTapHome
    // the message reads like "Missing required view with ID: com.norbedex.cast:id/tvTapHome".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than a checked exception, so callers are not forced
    // to handle it, and an activity using this binding fails on first inflate if the XML drifts
    // from these IDs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
