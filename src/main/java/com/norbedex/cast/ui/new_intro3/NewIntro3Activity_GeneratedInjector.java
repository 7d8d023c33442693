/*
 * Hilt_NewIntro3Activity.inject() casts its activity component to this interface and calls
 * injectNewIntro3Activity once, from the context-available listener.
 * @InstallIn(ActivityComponent.class) keeps the method on activity-scoped components.
 */
package com.norbedex.cast.ui.new_intro3;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point on the activity component that fills NewIntro3Activity's injected fields.
 */
@OriginatingElement(
    topLevelClass = NewIntro3Activity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface NewIntro3Activity_GeneratedInjector {
  void injectNewIntro3Activity(NewIntro3Activity newIntro3Activity);
}
