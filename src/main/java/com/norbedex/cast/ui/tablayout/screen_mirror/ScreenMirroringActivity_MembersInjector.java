/*
 * Fills ScreenMirroringActivity's two injected ad fields: an interstitial ad bound under
 * InterAdQualifier and a reward ad bound under RewardAdQualifier. The injector holds one provider
 * for each. Every injectMembers call takes one object from each provider and writes it through the
 * matching static helper. Either helper can also be called on its own.
 */
package com.norbedex.cast.ui.tablayout.screen_mirror;

import com.dortalor.android.sdk.format.intertial.IKInterstitialAd;
import com.dortalor.android.sdk.format.rewarded.IKRewardAd;
import com.norbedex.cast.di.InterAdQualifier;
import com.norbedex.cast.di.RewardAdQualifier;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

/**
 * The qualifier is recorded so interAds receives only the IKInterstitialAd bound under
 * InterAdQualifier.
 */
@QualifierMetadata({
    "com.norbedex.cast.di.InterAdQualifier",
    "com.norbedex.cast.di.RewardAdQualifier"
})
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ScreenMirroringActivity_MembersInjector implements MembersInjector<ScreenMirroringActivity> {
  // Providers are held instead of ads, so nothing is produced until injectMembers runs.
  private final Provider<IKInterstitialAd> interAdsProvider;

  private final Provider<IKRewardAd> rewardAdsProvider;

  public ScreenMirroringActivity_MembersInjector(Provider<IKInterstitialAd> interAdsProvider,
      Provider<IKRewardAd> rewardAdsProvider) {
    this.interAdsProvider = interAdsProvider;
    this.rewardAdsProvider = rewardAdsProvider;
  }

  // Static factory with the same effect as the constructor.
  public static MembersInjector<ScreenMirroringActivity> create(
      Provider<IKInterstitialAd> interAdsProvider, Provider<IKRewardAd> rewardAdsProvider) {
    return new ScreenMirroringActivity_MembersInjector(interAdsProvider, rewardAdsProvider);
  }

  @Override
  public void injectMembers(ScreenMirroringActivity instance) {
    // The provider is asked on every call, so whether the ad object is shared depends on how it is
    // bound.
    injectInterAds(instance, interAdsProvider.get());
    // The interstitial field is always set before the reward field, and each provider is asked
    // exactly once per injection.
    injectRewardAds(instance, rewardAdsProvider.get());
  }

  @InjectedFieldSignature("com.norbedex.cast.ui.tablayout.screen_mirror.ScreenMirroringActivity.interAds")
  @InterAdQualifier
  public static void injectInterAds(ScreenMirroringActivity instance, IKInterstitialAd interAds) {
    // The field is assigned directly, so interAds must stay non-private and keep this exact name.
    instance.interAds = interAds;
  }

  @InjectedFieldSignature("com.norbedex.cast.ui.tablayout.screen_mirror.ScreenMirroringActivity.rewardAds")
  @RewardAdQualifier
  public static void injectRewardAds(ScreenMirroringActivity instance, IKRewardAd rewardAds) {
    // Like interAds, rewardAds is assigned directly, so it must stay non-private and keep this
    // name. RewardAdQualifier on the method means only the reward ad bound under that qualifier is
    // placed here.
    instance.rewardAds = rewardAds;
  }
}
