/*
 * Sets the interAds field of a PremiumBFDefaultActivity to the IKInterstitialAd bound under
 * InterAdQualifier. Dagger obtains it through create with a provider, and injectMembers takes one
 * value from that provider and writes it through the static injectInterAds.
 */
package com.norbedex.cast.ui.iap.black_friday;

import com.dortalor.android.sdk.format.intertial.IKInterstitialAd;
import com.norbedex.cast.di.InterAdQualifier;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata("com.norbedex.cast.di.InterAdQualifier")
@DaggerGenerated
public final class PremiumBFDefaultActivity_MembersInjector implements MembersInjector<PremiumBFDefaultActivity> {
  private final Provider<IKInterstitialAd> interAdsProvider;

  public PremiumBFDefaultActivity_MembersInjector(Provider<IKInterstitialAd> interAdsProvider) {
    this.interAdsProvider = interAdsProvider;
  }

  public static MembersInjector<PremiumBFDefaultActivity> create(
      Provider<IKInterstitialAd> interAdsProvider) {
    return new PremiumBFDefaultActivity_MembersInjector(interAdsProvider);
  }

  @Override
  public void injectMembers(PremiumBFDefaultActivity instance) {
    // The provider is read on every call, so injecting the same activity again replaces interAds
    // with the provider's newest result.
    injectInterAds(instance, interAdsProvider.get());
  }

  @InjectedFieldSignature("com.norbedex.cast.ui.iap.black_friday.PremiumBFDefaultActivity.interAds")
  @InterAdQualifier
  public static void injectInterAds(PremiumBFDefaultActivity instance, IKInterstitialAd interAds) {
    // This direct write needs interAds to be non-private and reachable from this package, so the
    // class must stay alongside the activity.
    instance.interAds = interAds;
  }
}
