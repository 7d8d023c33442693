/*
 * Because of @InstallIn(ActivityComponent.class), only activity-scoped components offer
 * injectHowToTrialActivity, so a HowToTrialActivity receives bindings from that scope and the
 * scopes above it.
 */
package com.norbedex.cast.ui.new_intro;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point on the activity component that fills HowToTrialActivity's injected fields.
 */
@OriginatingElement(
    topLevelClass = HowToTrialActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface HowToTrialActivity_GeneratedInjector {
  void injectHowToTrialActivity(HowToTrialActivity howToTrialActivity);
}
