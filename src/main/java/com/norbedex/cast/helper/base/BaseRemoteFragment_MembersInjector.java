/*
 * Dagger members injector for BaseRemoteFragment's two ad fields. Each field carries its own
 * qualifier, so the reward and interstitial bindings stay apart. injectMembers takes one instance
 * from each provider and writes it straight into the field.
 */
package com.norbedex.cast.helper.base;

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
 * Fills BaseRemoteFragment's reward and interstitial ads; the remotes' own injectors call the two
 * static methods for these inherited fields.
 */
@QualifierMetadata({
    "com.norbedex.cast.di.RewardAdQualifier",
    "com.norbedex.cast.di.InterAdQualifier"
})
@DaggerGenerated
public final class BaseRemoteFragment_MembersInjector implements MembersInjector<BaseRemoteFragment> {
  private final Provider<IKRewardAd> rewardAdsProvider;

  private final Provider<IKInterstitialAd> interAdsProvider;

  public BaseRemoteFragment_MembersInjector(Provider<IKRewardAd> rewardAdsProvider,
      Provider<IKInterstitialAd> interAdsProvider) {
    this.rewardAdsProvider = rewardAdsProvider;
    this.interAdsProvider = interAdsProvider;
  }

  public static MembersInjector<BaseRemoteFragment> create(Provider<IKRewardAd> rewardAdsProvider,
      Provider<IKInterstitialAd> interAdsProvider) {
    return new BaseRemoteFragment_MembersInjector(rewardAdsProvider, interAdsProvider);
  }

  @Override
  public void injectMembers(BaseRemoteFragment instance) {
    // Providers are read at injection time, once per field, so each fragment gets whatever the ad
    // bindings' scopes hand out.
    injectRewardAds(instance, rewardAdsProvider.get());
    injectInterAds(instance, interAdsProvider.get());
  }

  // The annotation names the field this method fills, and the qualifier below matches the one
  // declared on that field.
  @InjectedFieldSignature("com.norbedex.cast.helper.base.BaseRemoteFragment.rewardAds")
  @RewardAdQualifier
  public static void injectRewardAds(BaseRemoteFragment instance, IKRewardAd rewardAds) {
    // A plain field write: rewardAds must be visible from this package, and the value is stored
    // without a null check.
    instance.rewardAds = rewardAds;
  }

  @InjectedFieldSignature("com.norbedex.cast.helper.base.BaseRemoteFragment.interAds")
  @InterAdQualifier
  public static void injectInterAds(BaseRemoteFragment instance, IKInterstitialAd interAds) {
    instance.interAds = interAds;
  }
}
