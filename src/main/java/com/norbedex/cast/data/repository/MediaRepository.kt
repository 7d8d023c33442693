/*
 * Defines a contract for listing the device's images, videos and audio as MediaItem lists. Each
 * call reports failure as an AppError in the Result rather than as a value.
 */
package com.norbedex.cast.data.repository

import android.app.Application
import com.github.michaelbull.result.Result
import com.norbedex.cast.data.model.AppError
import com.norbedex.cast.data.model.MediaItem

interface MediaRepository {
    suspend fun getAllImages(application: Application): Result<List<MediaItem>, AppError>
    suspend fun getAllVideos(application: Application): Result<List<MediaItem>, AppError>
    suspend fun getAllAudios(application: Application): Result<List<MediaItem>, AppError>
}
