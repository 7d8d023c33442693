/*
 * Fills HomeCastFragment's interAds field with an IKInterstitialAd from the binding qualified by
 * InterAdQualifier. injectMembers asks the provider for a value on every call and hands it to the
 * static injectInterAds. That method writes the field directly, so the field must be visible
 * within this package.
 */
package com.norbedex.cast.ui.tablayout.cast;

import com.dortalor.android.sdk.format.intertial.IKInterstitialAd;
import com.norbedex.cast.di.InterAdQualifier;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

@QualifierMetadata("com.norbedex.cast.di.InterAdQualifier")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomeCastFragment_MembersInjector implements MembersInjector<HomeCastFragment> {
  private final Provider<IKInterstitialAd> interAdsProvider;

  public HomeCastFragment_MembersInjector(Provider<IKInterstitialAd> interAdsProvider) {
    this.interAdsProvider = interAdsProvider;
  }

  public static MembersInjector<HomeCastFragment> create(
      Provider<IKInterstitialAd> interAdsProvider) {
    return new HomeCastFragment_MembersInjector(interAdsProvider);
  }

  @Override
  public void injectMembers(HomeCastFragment instance) {
    injectInterAds(instance, interAdsProvider.get());
  }

  @InjectedFieldSignature("com.norbedex.cast.ui.tablayout.cast.HomeCastFragment.interAds")
  @InterAdQualifier
  public static void injectInterAds(HomeCastFragment instance, IKInterstitialAd interAds) {
    instance.interAds = interAds;
  }
}
