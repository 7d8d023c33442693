/*
 * Declares the entry point through which Hilt's activity component fills the injectable fields of
 * a PremiumOnboardingActivity when injectPremiumOnboardingActivity is called with it.
 */
package com.norbedex.cast.ui.iap;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PremiumOnboardingActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PremiumOnboardingActivity_GeneratedInjector {
  void injectPremiumOnboardingActivity(PremiumOnboardingActivity premiumOnboardingActivity);
}
