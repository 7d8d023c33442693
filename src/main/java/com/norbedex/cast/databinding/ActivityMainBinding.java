/*
 * Holds typed references to the views of the activity_main layout, so callers reach them through
 * fields instead of repeated id lookups. Callers either use inflate, which inflates the layout and
 * passes its top view to bind, or call bind on a view already inflated from that layout. bind
 * looks up 21 ids in a fixed order, and the private constructor runs only after every lookup has
 * succeeded, so all public fields are non-null. The first missing id stops the lookups and is
 * named in a NullPointerException.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dortalor.android.sdk.widgets.IkmWidgetAdView;
import com.norbedex.cast.R;

import io.github.hyuwah.draggableviewlib.DraggableImageView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, returned by getRoot; bind requires it to be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not found by id: bind sets it to the root view itself, so it and getRoot() are the same
   * object.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  /**
   * A ConstraintLayout Group, so a visibility change on this one field applies to every view the
   * group references.
   */
  @NonNull
  public final Group groupFloating;

  @NonNull
  public final AppCompatImageView icClose;

  @NonNull
  public final DraggableImageView icFloating;

  @NonNull
  public final AppCompatImageView imvCast;

  @NonNull
  public final AppCompatImageView imvChannel;

  @NonNull
  public final AppCompatImageView imvRemote;

  @NonNull
  public final AppCompatImageView imvSettings;

  /**
   * Holds the binding of the included header layout, built by ViewHeaderBinding.bind from the view
   * with id include, rather than the raw included view.
   */
  @NonNull
  public final ViewHeaderBinding include;

  @NonNull
  public final LinearLayoutCompat llBottom;

  @NonNull
  public final LinearLayoutCompat llCast;

  @NonNull
  public final LinearLayoutCompat llChannel;

  @NonNull
  public final LinearLayoutCompat llHeader;

  @NonNull
  public final LinearLayoutCompat llRemote;

  @NonNull
  public final LinearLayoutCompat llSettings;

  @NonNull
  public final ConstraintLayout llThanksAds;

  @NonNull
  public final IkmWidgetAdView mainAdsNative;

  @NonNull
  public final AppCompatTextView tvCast;

  @NonNull
  public final AppCompatTextView tvChannel;

  @NonNull
  public final AppCompatTextView tvRemote;

  @NonNull
  public final AppCompatTextView tvSettings;

  @NonNull
  public final ViewPager2 vpHome;

  /**
   * Private, so instances come only from bind, which passes a found view for every parameter.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull Group groupFloating,
      @NonNull AppCompatImageView icClose, @NonNull DraggableImageView icFloating,
      @NonNull AppCompatImageView imvCast, @NonNull AppCompatImageView imvChannel,
      @NonNull AppCompatImageView imvRemote, @NonNull AppCompatImageView imvSettings,
      @NonNull ViewHeaderBinding include, @NonNull LinearLayoutCompat llBottom,
      @NonNull LinearLayoutCompat llCast, @NonNull LinearLayoutCompat llChannel,
      @NonNull LinearLayoutCompat llHeader, @NonNull LinearLayoutCompat llRemote,
      @NonNull LinearLayoutCompat llSettings, @NonNull ConstraintLayout llThanksAds,
      @NonNull IkmWidgetAdView mainAdsNative, @NonNull AppCompatTextView tvCast,
      @NonNull AppCompatTextView tvChannel, @NonNull AppCompatTextView tvRemote,
      @NonNull AppCompatTextView tvSettings, @NonNull ViewPager2 vpHome) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.groupFloating = groupFloating;
    this.icClose = icClose;
    this.icFloating = icFloating;
    this.imvCast = imvCast;
    this.imvChannel = imvChannel;
    this.imvRemote = imvRemote;
    this.imvSettings = imvSettings;
    this.include = include;
    this.llBottom = llBottom;
    this.llCast = llCast;
    this.llChannel = llChannel;
    this.llHeader = llHeader;
    this.llRemote = llRemote;
    this.llSettings = llSettings;
    this.llThanksAds = llThanksAds;
    this.mainAdsNative = mainAdsNative;
    this.tvCast = tvCast;
    this.tvChannel = tvChannel;
    this.tvRemote = tvRemote;
    this.tvSettings = tvSettings;
    this.vpHome = vpHome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when attaching is off so the inflater can build layout parameters
    // that suit it; attaching is done by hand below, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so if a required id is missing the exception is thrown
    // with the view already added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this labeled block to the error path below, skipping the
    // constructor; the block can only be left normally through its return.
    missingId: {
      // A plain cast, so a root that is not a ConstraintLayout throws ClassCastException before
      // any id is checked.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.groupFloating;
      // findChildViewById searches the views inside rootView, and because its return type is
      // generic, a view with this id but a different class fails with ClassCastException on this
      // assignment instead of yielding null.
      Group groupFloating = ViewBindings.findChildViewById(rootView, id);
      if (groupFloating == null) {
        break missingId;
      }

      id = R.id.icClose;
      // Order decides what is reported: if both icClose and vpHome were missing, id would hold
      // R.id.icClose when the block breaks, so only icClose is named.
      AppCompatImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.icFloating;
      DraggableImageView icFloating = ViewBindings.findChildViewById(rootView, id);
      if (icFloating == null) {
        break missingId;
      }

      id = R.id.imvCast;
      AppCompatImageView imvCast = ViewBindings.findChildViewById(rootView, id);
      if (imvCast == null) {
        break missingId;
      }

      id = R.id.imvChannel;
      AppCompatImageView imvChannel = ViewBindings.findChildViewById(rootView, id);
      if (imvChannel == null) {
        break missingId;
      }

      id = R.id.imvRemote;
      AppCompatImageView imvRemote = ViewBindings.findChildViewById(rootView, id);
      if (imvRemote == null) {
        break missingId;
      }

      id = R.id.imvSettings;
      AppCompatImageView imvSettings = ViewBindings.findChildViewById(rootView, id);
      if (imvSettings == null) {
        break missingId;
      }

      id = R.id.include;
      // Kept as a plain View because only the nested binding built from it is stored.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      ViewHeaderBinding binding_include = ViewHeaderBinding.bind(include);

      id = R.id.llBottom;
      LinearLayoutCompat llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llCast;
      LinearLayoutCompat llCast = ViewBindings.findChildViewById(rootView, id);
      if (llCast == null) {
        break missingId;
      }

      id = R.id.llChannel;
      LinearLayoutCompat llChannel = ViewBindings.findChildViewById(rootView, id);
      if (llChannel == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayoutCompat llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.llRemote;
      LinearLayoutCompat llRemote = ViewBindings.findChildViewById(rootView, id);
      if (llRemote == null) {
        break missingId;
      }

      id = R.id.llSettings;
      LinearLayoutCompat llSettings = ViewBindings.findChildViewById(rootView, id);
      if (llSettings == null) {
        break missingId;
      }

      id = R.id.llThanksAds;
      ConstraintLayout llThanksAds = ViewBindings.findChildViewById(rootView, id);
      if (llThanksAds == null) {
        break missingId;
      }

      // The id is spelled main_ads_native while the field is mainAdsNative; search the layout for
      // the id form.
      id = R.id.main_ads_native;
      IkmWidgetAdView mainAdsNative = ViewBindings.findChildViewById(rootView, id);
      if (mainAdsNative == null) {
        break missingId;
      }

      id = R.id.tvCast;
      AppCompatTextView tvCast = ViewBindings.findChildViewById(rootView, id);
      if (tvCast == null) {
        break missingId;
      }

      id = R.id.tvChannel;
      AppCompatTextView tvChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tvRemote;
      AppCompatTextView tvRemote = ViewBindings.findChildViewById(rootView, id);
      if (tvRemote == null) {
        break missingId;
      }

      id = R.id.tvSettings;
      AppCompatTextView tvSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvSettings == null) {
        break missingId;
      }

      id = R.id.vpHome;
      ViewPager2 vpHome = ViewBindings.findChildViewById(rootView, id);
      if (vpHome == null) {
        break missingId;
      }

      // Casting rootView again cannot fail here, since the same cast already succeeded for
      // clContainer.
      return new ActivityMainBinding((ConstraintLayout) rootView, clContainer, groupFloating,
          icClose, icFloating, imvCast, imvChannel, imvRemote, imvSettings, binding_include,
          llBottom, llCast, llChannel, llHeader, llRemote, llSettings, llThanksAds, mainAdsNative,
          tvCast, tvChannel, tvRemote, tvSettings, vpHome);
    }
    // id still holds the lookup that failed; getResourceName turns it into the package:type/name
    // form, so a missing tvCast is reported as its full id name ending in id/tvCast.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so code that wants to handle a mismatched
    // layout has to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
