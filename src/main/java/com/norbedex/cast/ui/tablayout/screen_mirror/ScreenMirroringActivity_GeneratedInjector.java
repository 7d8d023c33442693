/*
 * Lets the Hilt base class reach injection on the activity component. Hilt_ScreenMirroringActivity
 * casts its generated component to this interface and calls the one method once, when the
 * activity's context becomes available.
 */
package com.norbedex.cast.ui.tablayout.screen_mirror;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point on the activity component that fills ScreenMirroringActivity's injected fields.
 */
@OriginatingElement(
    topLevelClass = ScreenMirroringActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ScreenMirroringActivity_GeneratedInjector {
  void injectScreenMirroringActivity(ScreenMirroringActivity screenMirroringActivity);
}
