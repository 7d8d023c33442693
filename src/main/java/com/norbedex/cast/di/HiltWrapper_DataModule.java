package com.norbedex.cast.di;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;

/**
 * Installs {@link DataModule} in the {@link SingletonComponent}.
 */
@dagger.Module(includes = DataModule.class)
@InstallIn(SingletonComponent.class)
@OriginatingElement(topLevelClass = DataModule.class)
public final class HiltWrapper_DataModule {
}
