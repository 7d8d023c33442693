/*
 * Sets the interAds field of a PremiumOnboardingActivity to an IKInterstitialAd chosen by the
 * InterAdQualifier binding. A Dagger component builds it with create, passing a provider, and then
 * calls injectMembers, which reads the provider and hands the result to the static injectInterAds.
 */
package com.norbedex.cast.ui.iap;

import com.dortalor.android.sdk.format.intertial.IKInterstitialAd;
import com.norbedex.cast.di.InterAdQualifier;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata("com.norbedex.cast.di.InterAdQualifier")
@DaggerGenerated
public final class PremiumOnboardingActivity_MembersInjector implements MembersInjector<PremiumOnboardingActivity> {
  private final Provider<IKInterstitialAd> interAdsProvider;

  public PremiumOnboardingActivity_MembersInjector(
      Provider<IKInterstitialAd> interAdsProvider) {
    this.interAdsProvider = interAdsProvider;
  }

  public static MembersInjector<PremiumOnboardingActivity> create(
      Provider<IKInterstitialAd> interAdsProvider) {
    return new PremiumOnboardingActivity_MembersInjector(interAdsProvider);
  }

  @Override
  public void injectMembers(PremiumOnboardingActivity instance) {
    // The provider is read again on every injectMembers call, so injecting the same activity twice
    // assigns whatever the provider returns the second time.
    injectInterAds(instance, interAdsProvider.get());
  }

  @InjectedFieldSignature("com.norbedex.cast.ui.iap.PremiumOnboardingActivity.interAds")
  @InterAdQualifier
  public static void injectInterAds(PremiumOnboardingActivity instance, IKInterstitialAd interAds) {
    // A plain field write needs interAds to be non-private, and this class sits in the activity's
    // package so that it can reach the field.
    instance.interAds = interAds;
  }
}
