/*
 * Passes each media query on to MediaLocalDataSource after switching to the injected IO
 * dispatcher, so the scan runs off the caller's thread. The data source's Result comes back
 * unchanged.
 */
package com.norbedex.cast.data.repository

import android.app.Application
import com.norbedex.cast.data.datasource.MediaLocalDataSource
import com.norbedex.cast.data.dispatcher.AppCoroutineDispatchers
import javax.inject.Inject
import kotlinx.coroutines.withContext

class MediaRepositoryImpl @Inject constructor(
    private val appCoroutineDispatchers: AppCoroutineDispatchers,
    private val mediaLocalDataSource: MediaLocalDataSource
) : MediaRepository {
    /**
     * withContext suspends the caller until the block finishes and returns the block's value, so
     * the inferred return type is the data source's Result.
     */
    override suspend fun getAllImages(application: Application) = withContext(appCoroutineDispatchers.io) {
        mediaLocalDataSource.getAllImages(application)
    }

    override suspend fun getAllVideos(application: Application) = withContext(appCoroutineDispatchers.io) {
        mediaLocalDataSource.getAllVideos(application)
    }

    override suspend fun getAllAudios(application: Application) = withContext(appCoroutineDispatchers.io) {
        mediaLocalDataSource.getAllAudios(application)
    }
}
