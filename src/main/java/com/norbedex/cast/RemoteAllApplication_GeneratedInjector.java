/*
 * Declares a Hilt entry point in the singleton component through which a RemoteAllApplication
 * instance receives its field injection, by calling injectRemoteAllApplication.
 */
package com.norbedex.cast;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
@OriginatingElement(
    topLevelClass = RemoteAllApplication.class
)
public interface RemoteAllApplication_GeneratedInjector {
  void injectRemoteAllApplication(RemoteAllApplication remoteAllApplication);
}
