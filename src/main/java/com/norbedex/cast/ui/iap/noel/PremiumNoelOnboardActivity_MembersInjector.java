/*
 * Assigns the InterAdQualifier-qualified IKInterstitialAd to PremiumNoelOnboardActivity.interAds.
 * injectMembers obtains one instance from the provider and passes it to the static injectInterAds,
 * which sets the field.
 */
package com.norbedex.cast.ui.iap.noel;

import com.dortalor.android.sdk.format.intertial.IKInterstitialAd;
import com.norbedex.cast.di.InterAdQualifier;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata("com.norbedex.cast.di.InterAdQualifier")
@DaggerGenerated
public final class PremiumNoelOnboardActivity_MembersInjector implements MembersInjector<PremiumNoelOnboardActivity> {
  private final Provider<IKInterstitialAd> interAdsProvider;

  public PremiumNoelOnboardActivity_MembersInjector(
      Provider<IKInterstitialAd> interAdsProvider) {
    this.interAdsProvider = interAdsProvider;
  }

  public static MembersInjector<PremiumNoelOnboardActivity> create(
      Provider<IKInterstitialAd> interAdsProvider) {
    return new PremiumNoelOnboardActivity_MembersInjector(interAdsProvider);
  }

  @Override
  public void injectMembers(PremiumNoelOnboardActivity instance) {
    // provider.get() is called on every injectMembers call; any sharing comes from the provider's
    // scope.
    injectInterAds(instance, interAdsProvider.get());
  }

  @InterAdQualifier
  @InjectedFieldSignature("com.norbedex.cast.ui.iap.noel.PremiumNoelOnboardActivity.interAds")
  public static void injectInterAds(PremiumNoelOnboardActivity instance, IKInterstitialAd interAds) {
    // The field is written directly, so it cannot be private.
    instance.interAds = interAds;
  }
}
