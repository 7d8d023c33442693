/*
 * Loads the device's images, videos and audio as MediaItem lists. Each suspend call returns a
 * Result holding either the list or a LocalStorageException.
 */
package com.norbedex.cast.data.datasource

import android.app.Application
import com.github.michaelbull.result.Result
import com.norbedex.cast.data.model.AppError
import com.norbedex.cast.data.model.MediaItem

interface MediaLocalDataSource {
    suspend fun getAllImages(application: Application): Result<List<MediaItem>, AppError.LocalStorageException>
    suspend fun getAllVideos(application: Application): Result<List<MediaItem>, AppError.LocalStorageException>
    suspend fun getAllAudios(application: Application): Result<List<MediaItem>, AppError.LocalStorageException>
}
