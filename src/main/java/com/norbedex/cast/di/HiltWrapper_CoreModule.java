package com.norbedex.cast.di;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * Installs {@link CoreModule} in the {@link SingletonComponent}.
 */
@dagger.Module(includes = CoreModule.class)
@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = CoreModule.class)
public final class HiltWrapper_CoreModule {
}
