package com.norbedex.cast.di;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * Installs {@link NetworkModule} in the {@link SingletonComponent}.
 */
@dagger.Module(includes = NetworkModule.class)
@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = NetworkModule.class)
public final class HiltWrapper_NetworkModule {
}
