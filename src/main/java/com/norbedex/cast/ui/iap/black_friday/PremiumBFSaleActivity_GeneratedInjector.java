/*
 * Declares the entry point Hilt's activity component implements so that a PremiumBFSaleActivity
 * passed to injectPremiumBFSaleActivity has its injectable fields filled.
 */
package com.norbedex.cast.ui.iap.black_friday;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = PremiumBFSaleActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PremiumBFSaleActivity_GeneratedInjector {
  void injectPremiumBFSaleActivity(PremiumBFSaleActivity premiumBFSaleActivity);
}
