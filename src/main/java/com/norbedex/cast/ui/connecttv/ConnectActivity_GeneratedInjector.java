/*
 * Declares the activity-component entry point whose single method injects a ConnectActivity;
 * Hilt_ConnectActivity casts its component to this interface to reach it.
 */
package com.norbedex.cast.ui.connecttv;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ConnectActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ConnectActivity_GeneratedInjector {
  void injectConnectActivity(ConnectActivity connectActivity);
}
