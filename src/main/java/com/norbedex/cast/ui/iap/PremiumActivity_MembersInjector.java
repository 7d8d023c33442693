/*
 * Fills the interAds field of PremiumActivity. injectMembers takes an IKInterstitialAd from the
 * provider bound under InterAdQualifier and assigns it through the static injectInterAds.
 */
package com.norbedex.cast.ui.iap;

import com.dortalor.android.sdk.format.intertial.IKInterstitialAd;
import com.norbedex.cast.di.InterAdQualifier;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata({
    "com.norbedex.cast.di.InterAdQualifier"
})
@DaggerGenerated
public final class PremiumActivity_MembersInjector implements MembersInjector<PremiumActivity> {
  private final Provider<IKInterstitialAd> interAdsProvider;

  public PremiumActivity_MembersInjector(Provider<IKInterstitialAd> interAdsProvider) {
    this.interAdsProvider = interAdsProvider;
  }

  public static MembersInjector<PremiumActivity> create(Provider<IKInterstitialAd> interAdsProvider) {
    return new PremiumActivity_MembersInjector(interAdsProvider);
  }

  @Override
  public void injectMembers(PremiumActivity instance) {
    // The provider is asked on every injection; whether that gives a new or a shared ad depends on
    // how the binding is scoped.
    injectInterAds(instance, interAdsProvider.get());
  }

  @InjectedFieldSignature("com.norbedex.cast.ui.iap.PremiumActivity.interAds")
  @InterAdQualifier
  public static void injectInterAds(PremiumActivity instance, IKInterstitialAd interAds) {
    // A direct field write, so interAds has to be reachable from this package rather than private.
    instance.interAds = interAds;
  }
}
