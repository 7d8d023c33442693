/*
 * Declares the entry point that lets Hilt's activity component fill the injectable fields of a
 * PremiumBFDefaultActivity passed to injectPremiumBFDefaultActivity.
 */
package com.norbedex.cast.ui.iap.black_friday;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PremiumBFDefaultActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PremiumBFDefaultActivity_GeneratedInjector {
  void injectPremiumBFDefaultActivity(PremiumBFDefaultActivity premiumBFDefaultActivity);
}
