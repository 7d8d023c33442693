/*
 * Declares the injection call that the activity component implements. Hilt_VideoActivity casts its
 * component to this type to fill VideoActivity's injected fields.
 */
package com.norbedex.cast.ui.video;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point on the activity component that fills VideoActivity's injected fields.
 */
@OriginatingElement(
    topLevelClass = VideoActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface VideoActivity_GeneratedInjector {
  void injectVideoActivity(VideoActivity videoActivity);
}
