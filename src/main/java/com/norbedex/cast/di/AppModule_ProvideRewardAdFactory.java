/*
 * Dagger factory for the rewarded ad object under the RewardAd qualifier. It holds only the
 * module, and each get() calls provideRewardAd anew.
 */
package com.norbedex.cast.di;

import com.dortalor.android.sdk.format.rewarded.IKRewardAd;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.norbedex.cast.di.RewardAdQualifier")
@DaggerGenerated
public final class AppModule_ProvideRewardAdFactory implements Factory<IKRewardAd> {
  private final AppModule module;

  public AppModule_ProvideRewardAdFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public IKRewardAd get() {
    return provideRewardAd(module);
  }

  public static AppModule_ProvideRewardAdFactory create(AppModule module) {
    return new AppModule_ProvideRewardAdFactory(module);
  }

  /**
   * A null result from the module causes a NullPointerException here rather than a null injection.
   */
  public static IKRewardAd provideRewardAd(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideRewardAd());
  }
}
