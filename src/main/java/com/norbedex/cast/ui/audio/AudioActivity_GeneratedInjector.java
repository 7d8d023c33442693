/*
 * Declares the activity-component entry point whose single method injects an AudioActivity;
 * Hilt_AudioActivity casts its component to this interface to call it.
 */
package com.norbedex.cast.ui.audio;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = AudioActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AudioActivity_GeneratedInjector {
  void injectAudioActivity(AudioActivity audioActivity);
}
