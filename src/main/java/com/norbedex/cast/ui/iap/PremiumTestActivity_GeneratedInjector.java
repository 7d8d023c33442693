/*
 * Declares the entry point that lets Hilt's activity component fill the injectable fields of a
 * PremiumTestActivity passed to injectPremiumTestActivity.
 */
package com.norbedex.cast.ui.iap;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PremiumTestActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PremiumTestActivity_GeneratedInjector {
  void injectPremiumTestActivity(PremiumTestActivity premiumTestActivity);
}
