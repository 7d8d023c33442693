/*
 * Entry point installed in the activity component, so that Hilt_PremiumActivity can call
 * injectPremiumActivity to fill that activity's fields.
 */
package com.norbedex.cast.ui.iap;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PremiumActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PremiumActivity_GeneratedInjector {
  void injectPremiumActivity(PremiumActivity premiumActivity);
}
