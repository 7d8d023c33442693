/*
 * Sets the interAds field of a PremiumTestActivity to the IKInterstitialAd bound under
 * InterAdQualifier. Dagger creates it through create with a provider, and each injectMembers call
 * takes one value from that provider and passes it to the static injectInterAds.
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
public final class PremiumTestActivity_MembersInjector implements MembersInjector<PremiumTestActivity> {
  private final Provider<IKInterstitialAd> interAdsProvider;

  public PremiumTestActivity_MembersInjector(Provider<IKInterstitialAd> interAdsProvider) {
    this.interAdsProvider = interAdsProvider;
  }

  public static MembersInjector<PremiumTestActivity> create(
      Provider<IKInterstitialAd> interAdsProvider) {
    return new PremiumTestActivity_MembersInjector(interAdsProvider);
  }

  @Override
  public void injectMembers(PremiumTestActivity instance) {
    // The provider is queried per call, so a repeated injection overwrites interAds with the
    // provider's latest result.
    injectInterAds(instance, interAdsProvider.get());
  }

  @InjectedFieldSignature("com.norbedex.cast.ui.iap.PremiumTestActivity.interAds")
  @InterAdQualifier
  public static void injectInterAds(PremiumTestActivity instance, IKInterstitialAd interAds) {
    // Assigning the field directly needs interAds to be non-private, so this class must stay in
    // the activity's package.
    instance.interAds = interAds;
  }
}
