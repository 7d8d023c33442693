/*
 * Maps the data-layer interfaces to their implementations with @Binds: the repositories, the local
 * media source and the remote and local error mappers. Hilt builds each implementation through its
 * injectable constructor, so callers depend only on the interface.
 */
package com.norbedex.cast.di

import com.norbedex.cast.data.LocalErrorMapper
import com.norbedex.cast.data.LocalErrorMapperImpl
import com.norbedex.cast.data.RemoteErrorMapper
import com.norbedex.cast.data.RemoteErrorMapperImpl
import com.norbedex.cast.data.datasource.MediaLocalDataSource
import com.norbedex.cast.data.datasource.MediaLocalDataSourceImpl
import com.norbedex.cast.data.repository.MediaRepository
import com.norbedex.cast.data.repository.MediaRepositoryImpl
import com.norbedex.cast.data.repository.PanasonicRepository
import com.norbedex.cast.data.repository.PanasonicRepositoryImpl
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
interface DataModule {

    @Singleton
    @Binds
    fun bindPanasonicRepository(
        panasonicRepositoryImpl: PanasonicRepositoryImpl
    ): PanasonicRepository

    /**
     * Unlike the other bindings here, this one has no scope. Each injection gets a new local data
     * source instance unless the implementation class declares its own scope.
     */
    @Binds
    fun mediaLocalDataSource(impl: MediaLocalDataSourceImpl): MediaLocalDataSource

    @Singleton
    @Binds
    fun mediaRepository(mediaRepository: MediaRepositoryImpl): MediaRepository

    @Singleton
    @Binds
    fun remoteErrorMapper(implRemote: RemoteErrorMapperImpl): RemoteErrorMapper

    @Singleton
    @Binds
    fun localErrorMapper(implLocal: LocalErrorMapperImpl): LocalErrorMapper
}
