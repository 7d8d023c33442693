/*
 * Holds typed references to the views of the fragment_home_cast layout so callers reach them
 * without their own findViewById calls. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up fourteen child views by id in a fixed order and calls the private
 * constructor only after all of them are found. A missing view ends bind with an exception naming
 * its id, so every instance has every field set. The fields are final and are never reassigned
 * after construction.
 */
package com.norbedex.cast.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortalor.android.sdk.widgets.IkmWidgetAdView;
import com.norbedex.cast.R;

public final class FragmentHomeCastBinding implements ViewBinding {
  /**
   * The layout's root, typed as ConstraintLayout because bind casts to it; it is reached from
   * outside only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout fmCastLlAudio;

  @NonNull
  public final LinearLayoutCompat fmCastLlAudioImageOnline;

  @NonNull
  public final LinearLayout fmCastLlBrowser;

  @NonNull
  public final LinearLayoutCompat fmCastLlCastContainer;

  @NonNull
  public final LinearLayout fmCastLlPhoto;

  @NonNull
  public final LinearLayout fmCastLlSM;

  @NonNull
  public final LinearLayout fmCastLlVideo;

  @NonNull
  public final LinearLayout fmCastLlVimeo;

  @NonNull
  public final LinearLayoutCompat fmCastLlWebContainer;

  @NonNull
  public final LinearLayout fmCastLlYoutube;

  @NonNull
  public final LinearLayout llIPTV;

  /**
   * Bound from R.id.main_ads_native, the one id here whose name does not match its field name.
   */
  @NonNull
  public final IkmWidgetAdView mainAdsNative;

  @NonNull
  public final AppCompatTextView tvCastBrowser;

  @NonNull
  public final AppCompatTextView tvTitleTvCast;

  /**
   * Private, so bind is the only way in, and bind calls it only after each of the fourteen lookups
   * returned a view.
   */
  private FragmentHomeCastBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout fmCastLlAudio, @NonNull LinearLayoutCompat fmCastLlAudioImageOnline,
      @NonNull LinearLayout fmCastLlBrowser, @NonNull LinearLayoutCompat fmCastLlCastContainer,
      @NonNull LinearLayout fmCastLlPhoto, @NonNull LinearLayout fmCastLlSM,
      @NonNull LinearLayout fmCastLlVideo, @NonNull LinearLayout fmCastLlVimeo,
      @NonNull LinearLayoutCompat fmCastLlWebContainer, @NonNull LinearLayout fmCastLlYoutube,
      @NonNull LinearLayout llIPTV, @NonNull IkmWidgetAdView mainAdsNative,
      @NonNull AppCompatTextView tvCastBrowser, @NonNull AppCompatTextView tvTitleTvCast) {
    this.rootView = rootView;
    this.fmCastLlAudio = fmCastLlAudio;
    this.fmCastLlAudioImageOnline = fmCastLlAudioImageOnline;
    this.fmCastLlBrowser = fmCastLlBrowser;
    this.fmCastLlCastContainer = fmCastLlCastContainer;
    this.fmCastLlPhoto = fmCastLlPhoto;
    this.fmCastLlSM = fmCastLlSM;
    this.fmCastLlVideo = fmCastLlVideo;
    this.fmCastLlVimeo = fmCastLlVimeo;
    this.fmCastLlWebContainer = fmCastLlWebContainer;
    this.fmCastLlYoutube = fmCastLlYoutube;
    this.llIPTV = llIPTV;
    this.mainAdsNative = mainAdsNative;
    this.tvCastBrowser = tvCastBrowser;
    this.tvTitleTvCast = tvTitleTvCast;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeCastBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to make layout params for the root, so the
    // root's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here: a given parent only supplies layout params, and attaching is
    // done below by hand.
    View root = inflater.inflate(R.layout.fragment_home_cast, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeCastBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Checks run in declaration order and the first failure wins: if fmCastLlAudio is found but
      // fmCastLlAudioImageOnline is not, id still holds R.id.fmCastLlAudioImageOnline at the break
      // and that name is reported, while later views are never looked up.
      id = R.id.fmCastLlAudio;
      LinearLayout fmCastLlAudio = ViewBindings.findChildViewById(rootView, id);
      if (fmCastLlAudio == null) {
        break missingId;
      }

      id = R.id.fmCastLlAudioImageOnline;
      LinearLayoutCompat fmCastLlAudioImageOnline = ViewBindings.findChildViewById(rootView, id);
      if (fmCastLlAudioImageOnline == null) {
        break missingId;
      }

      id = R.id.fmCastLlBrowser;
      LinearLayout fmCastLlBrowser = ViewBindings.findChildViewById(rootView, id);
      if (fmCastLlBrowser == null) {
        break missingId;
      }

      id = R.id.fmCastLlCastContainer;
      LinearLayoutCompat fmCastLlCastContainer = ViewBindings.findChildViewById(rootView, id);
      if (fmCastLlCastContainer == null) {
        break missingId;
      }

      id = R.id.fmCastLlPhoto;
      LinearLayout fmCastLlPhoto = ViewBindings.findChildViewById(rootView, id);
      if (fmCastLlPhoto == null) {
        break missingId;
      }

      id = R.id.fmCastLlSM;
      LinearLayout fmCastLlSM = ViewBindings.findChildViewById(rootView, id);
      if (fmCastLlSM == null) {
        break missingId;
      }

      id = R.id.fmCastLlVideo;
      LinearLayout fmCastLlVideo = ViewBindings.findChildViewById(rootView, id);
      if (fmCastLlVideo == null) {
        break missingId;
      }

      id = R.id.fmCastLlVimeo;
      LinearLayout fmCastLlVimeo = ViewBindings.findChildViewById(rootView, id);
      if (fmCastLlVimeo == null) {
        break missingId;
      }

      id = R.id.fmCastLlWebContainer;
      LinearLayoutCompat fmCastLlWebContainer = ViewBindings.findChildViewById(rootView, id);
      if (fmCastLlWebContainer == null) {
        break missingId;
      }

      id = R.id.fmCastLlYoutube;
      LinearLayout fmCastLlYoutube = ViewBindings.findChildViewById(rootView, id);
      if (fmCastLlYoutube == null) {
        break missingId;
      }

      id = R.id.llIPTV;
      LinearLayout llIPTV = ViewBindings.findChildViewById(rootView, id);
      if (llIPTV == null) {
        break missingId;
      }

      id = R.id.main_ads_native;
      // The lookup result is cast on assignment, so a view with this id but of a different class
      // ends in a ClassCastException rather than the missing-view exception.
      IkmWidgetAdView mainAdsNative = ViewBindings.findChildViewById(rootView, id);
      if (mainAdsNative == null) {
        break missingId;
      }

      id = R.id.tvCastBrowser;
      AppCompatTextView tvCastBrowser = ViewBindings.findChildViewById(rootView, id);
      if (tvCastBrowser == null) {
        break missingId;
      }

      id = R.id.tvTitleTvCast;
      AppCompatTextView tvTitleTvCast = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleTvCast == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new FragmentHomeCastBinding((ConstraintLayout) rootView, fmCastLlAudio,
          fmCastLlAudioImageOnline, fmCastLlBrowser, fmCastLlCastContainer, fmCastLlPhoto,
          fmCastLlSM, fmCastLlVideo, fmCastLlVimeo, fmCastLlWebContainer, fmCastLlYoutube, llIPTV,
          mainAdsNative, tvCastBrowser, tvTitleTvCast);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
