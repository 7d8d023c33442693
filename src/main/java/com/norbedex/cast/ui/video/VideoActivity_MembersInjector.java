/*
 * Fills VideoActivity's injected field from a provider. create or the constructor stores the
 * provider, injectMembers asks it for an ad object on each call, and injectInterAds writes that
 * object into the activity.
 */
package com.norbedex.cast.ui.video;

import com.dortalor.android.sdk.format.intertial.IKInterstitialAd;
import com.norbedex.cast.di.InterAdQualifier;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * The qualifier is recorded so interAds receives only the IKInterstitialAd bound under
 * InterAdQualifier.
 */
@QualifierMetadata("com.norbedex.cast.di.InterAdQualifier")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VideoActivity_MembersInjector implements MembersInjector<VideoActivity> {
  private final Provider<IKInterstitialAd> interAdsProvider;

  // Holds the provider rather than an ad object, so nothing is fetched until injection.
  public VideoActivity_MembersInjector(Provider<IKInterstitialAd> interAdsProvider) {
    this.interAdsProvider = interAdsProvider;
  }

  public static MembersInjector<VideoActivity> create(
      Provider<IKInterstitialAd> interAdsProvider) {
    return new VideoActivity_MembersInjector(interAdsProvider);
  }

  @Override
  public void injectMembers(VideoActivity instance) {
    // The provider is asked on every call, so whether the ad object is shared depends on how it is
    // bound.
    injectInterAds(instance, interAdsProvider.get());
  }

  // Static, so the field can be set from a given object without building an injector.
  @InjectedFieldSignature("com.norbedex.cast.ui.video.VideoActivity.interAds")
  @InterAdQualifier
  public static void injectInterAds(VideoActivity instance, IKInterstitialAd interAds) {
    // The field is assigned directly, so interAds must stay non-private and keep this exact name.
    instance.interAds = interAds;
  }
}
