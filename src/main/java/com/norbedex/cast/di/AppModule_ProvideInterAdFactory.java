/*
 * Dagger factory for the interstitial ad object under the InterAd qualifier, delegating to the
 * module's provideInterAd. get() keeps no instance, so every call asks the module again.
 */
package com.norbedex.cast.di;

import com.dortalor.android.sdk.format.intertial.IKInterstitialAd;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.norbedex.cast.di.InterAdQualifier")
@DaggerGenerated
public final class AppModule_ProvideInterAdFactory implements Factory<IKInterstitialAd> {
  private final AppModule module;

  public AppModule_ProvideInterAdFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IKInterstitialAd get() {
    return provideInterAd(module);
  }

  public static AppModule_ProvideInterAdFactory create(AppModule module) {
    return new AppModule_ProvideInterAdFactory(module);
  }

  /**
   * A null from the module makes this throw NullPointerException instead of injecting null.
   */
  public static IKInterstitialAd provideInterAd(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideInterAd());
  }
}
