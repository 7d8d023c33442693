/*
 * The activity component implements this interface, so casting that component to it and calling
 * injectPhotoActivity with the activity fills its injected fields, such as interAds.
 */
package com.norbedex.cast.ui.photo;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

/**
 * Hilt entry point on the activity component that fills PhotoActivity's injected fields.
 */
@OriginatingElement(
    topLevelClass = PhotoActivity.class
)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface PhotoActivity_GeneratedInjector {
  void injectPhotoActivity(PhotoActivity photoActivity);
}
