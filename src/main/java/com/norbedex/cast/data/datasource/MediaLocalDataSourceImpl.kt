/*
 * Lists the device's images, videos or audio files as MediaItem lists, with each call run on the
 * injected IO dispatcher. Each public getter picks its source by Android version. Below Q it walks
 * the external storage directory and matches file extensions. From Q on it queries the MediaStore
 * collection for that type and turns each cursor row into a MediaItem. Thrown errors become an
 * AppError.LocalStorageException through the injected mapper, except cancellation, which is
 * rethrown. No state is kept between calls, and every call builds a fresh list.
 */
package com.norbedex.cast.data.datasource

import android.app.Application
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.database.getStringOrNull
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.mapError
import com.github.michaelbull.result.runCatching
import com.norbedex.cast.data.LocalErrorMapper
import com.norbedex.cast.data.dispatcher.AppCoroutineDispatchers
import com.norbedex.cast.data.model.AppError
import com.norbedex.cast.data.model.MediaItem
import com.norbedex.cast.data.model.MediaItemType
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Both dependencies come in through the constructor, and the class has no mutable fields, so
 * separate calls share nothing but these two.
 */
class MediaLocalDataSourceImpl @Inject constructor(
    private val appCoroutineDispatchers: AppCoroutineDispatchers,
    private val localErrorMapper: LocalErrorMapper
) : MediaLocalDataSource {

    /**
     * Returns Ok with the image list, or Err with the mapped error. An empty list is a success,
     * not an error. The Application is only used for its ContentResolver on Q and above.
     */
    override suspend fun getAllImages(application: Application): Result<List<MediaItem>, AppError.LocalStorageException> =
        withContext(appCoroutineDispatchers.io) {
            // runCatching catches anything thrown below, such as the IllegalArgumentException that
            // getColumnIndexOrThrow raises for an absent column.
            runCatching {
                // Below Q (API 29) the external storage directory is read directly, while Q and
                // above go through MediaStore.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    readMediaFromApplicationStorageLowerQ(MediaItemType.IMAGE)
                } else {
                    readImageFromApplicationStorage(application)
                }
            }
                .mapError {
                    // Without this, runCatching would turn cancellation into an ordinary Err and
                    // the caller's coroutine would carry on. On the JVM this is the same class the
                    // coroutines library uses for cancellation.
                    if (it is CancellationException) {
                        throw it
                    } else {
                        localErrorMapper(it)
                    }
                }
        }

    /**
     * Same flow as getAllImages, with the video query and the ".mp4" filter on older versions.
     */
    override suspend fun getAllVideos(application: Application): Result<List<MediaItem>, AppError.LocalStorageException> =
        withContext(appCoroutineDispatchers.io) {
            runCatching {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    readMediaFromApplicationStorageLowerQ(MediaItemType.VIDEO)
                } else {
                    readVideoFromApplicationStorage(application)
                }
            }
                .mapError {
                    if (it is CancellationException) {
                        throw it
                    } else {
                        localErrorMapper(it)
                    }
                }
        }

    /**
     * Same flow as getAllImages, with the audio query and the ".mp3" filter on older versions.
     */
    override suspend fun getAllAudios(application: Application): Result<List<MediaItem>, AppError.LocalStorageException> = withContext(appCoroutineDispatchers.io) {
        runCatching {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                readMediaFromApplicationStorageLowerQ(MediaItemType.AUDIO)
            } else {
                readAudioFromApplicationStorage(application)
            }
        }
            .mapError {
                if (it is CancellationException) {
                    throw it
                } else {
                    localErrorMapper(it)
                }
            }
    }


    /**
     * Queries MediaStore images, newest added first, and maps each row to an IMAGE item. A null
     * cursor from query yields an empty list, and use closes the cursor even when reading a row
     * throws.
     */
    private suspend fun readImageFromApplicationStorage(
        application: Application
    ): List<MediaItem> {
        // Filled inside the withContext block and returned after it, so it is only complete once
        // that block has finished.
        val images = mutableListOf<MediaItem>()

        // Only these columns are requested, and each is also looked up below with
        // getColumnIndexOrThrow, so a new field must be added in both places.
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATE_MODIFIED,
            MediaStore.Images.Media.TITLE,
        )

        // Sorts on DATE_ADDED, while DATE_MODIFIED is the value stored in each item, so the list
        // order need not follow the stored dates.
        val sortOrder = "${MediaStore.Images.Media.DATE_ADDED} DESC"

        withContext(Dispatchers.IO) {
            application.contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                sortOrder
            )?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                // Column indices are resolved once before the loop rather than for every row.
                val bucketColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                val pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                val dateModifiedColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED)
                val titleColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE)

                // The cursor starts before the first row, so an empty result skips the loop and
                // returns an empty list.
                while (cursor.moveToNext()) {
                    val id = cursor.getLong(idColumn)
                    // A null bucket becomes the literal "None" rather than an empty string.
                    val bucketName = cursor.getStringOrNull(bucketColumn) ?: "None"
                    // A null path becomes an empty string, so a missing path shows up as "" rather
                    // than null.
                    val data = cursor.getStringOrNull(pathColumn) ?: ""
                    // The column holds seconds; converted to milliseconds
                    val dateModified = cursor.getLong(dateModifiedColumn) * 1000
                    val title = cursor.getStringOrNull(titleColumn) ?: ""

                    // Fields not set here, such as duration, keep whatever MediaItem.default()
                    // gives them.
                    val image = MediaItem.default().copy(
                        id = id,
                        path = data,
                        title = title,
                        type = MediaItemType.IMAGE,
                        bucketName = bucketName,
                        dateModified = dateModified,
                    )

                    images.add(
                        element = image
                    )
                }
            }
        }
        return images
    }

    /**
     * Works like the image reader, but every numeric column is null-checked first and duration is
     * read as well.
     */
    private suspend fun readVideoFromApplicationStorage(
        application: Application
    ): List<MediaItem> {
        val videos = mutableListOf<MediaItem>()

        val projection = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.DATE_MODIFIED,
            MediaStore.Video.Media.TITLE,
            MediaStore.Video.Media.DURATION
        )

        // Newest-added videos come first.
        val sortOrder = "${MediaStore.Video.Media.DATE_ADDED} DESC"

        withContext(Dispatchers.IO) {
            application.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                sortOrder
            )?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
                val bucketColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)
                val pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA)
                val dateModifiedColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_MODIFIED)
                val titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE)

                // Duration is read as a raw long and stored as is, with no unit conversion.
                val durationColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)

                while (cursor.moveToNext()) {
                    // isNull is checked first so that a missing id can be told apart, and a null
                    // id ends up as 0 in the item.
                    val id: Long? =
                        if (cursor.isNull(idColumn)) null else cursor.getLong(idColumn)
                    val bucketName: String = cursor.getStringOrNull(bucketColumn) ?: "None"
                    val data: String = cursor.getStringOrNull(pathColumn) ?: ""
                    // Converted from seconds to milliseconds, and may stay null.
                    val dateModified: Long? =
                        if (cursor.isNull(dateModifiedColumn)) {
                            null
                        } else cursor.getLong(
                            dateModifiedColumn
                        ) * 1000

                    val title: String = cursor.getStringOrNull(titleColumn) ?: ""
                    // A null duration is stored as 0 below.
                    val duration: Long? =
                        if (cursor.isNull(durationColumn)) null else cursor.getLong(durationColumn)

                    // id and duration fall back to 0, while dateModified may remain null.
                    val video = MediaItem.default().copy(
                        id = id ?: 0,
                        path = data,
                        title = title,
                        type = MediaItemType.VIDEO,
                        duration = duration ?: 0,
                        bucketName = bucketName,
                        dateModified = dateModified,
                    )

                    videos.add(
                        element = video
                    )
                }
            }
        }
        return videos
    }

    /**
     * Uses the same row mapping as the video reader, but on the audio collection and with no sort
     * order, so rows come in whatever order the provider returns.
     */
    private suspend fun readAudioFromApplicationStorage(
        application: Application
    ): List<MediaItem> {
        val fetchedAudios = mutableListOf<MediaItem>()

        val projection = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Audio.Media.DATE_MODIFIED,
            MediaStore.Audio.Media.TITLE,
            MediaStore.Audio.Media.DURATION
        )

        withContext(Dispatchers.IO) {
            application.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection,
                null,
                null,
                null
            )?.use { cursor ->
                val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID)
                val bucketColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.BUCKET_DISPLAY_NAME)
                val pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)
                val dateModifiedColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATE_MODIFIED)
                val titleColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE)
                val durationColumn =
                    cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION)

                // Each row yields one AUDIO item.
                while (cursor.moveToNext()) {
                    val id: Long? =
                        if (cursor.isNull(idColumn)) null else cursor.getLong(idColumn)
                    val bucketName: String = cursor.getStringOrNull(bucketColumn) ?: "None"
                    val data: String = cursor.getStringOrNull(pathColumn) ?: ""
                    // Converted from seconds to milliseconds, and may stay null.
                    val dateModified: Long? =
                        if (cursor.isNull(dateModifiedColumn)) {
                            null
                        } else cursor.getLong(
                            dateModifiedColumn
                        ) * 1000

                    val title: String = cursor.getStringOrNull(titleColumn) ?: ""
                    val duration: Long? =
                        if (cursor.isNull(durationColumn)) null else cursor.getLong(durationColumn)

                    // Built the same way as video items, with type AUDIO.
                    val image = MediaItem.default().copy(
                        id = id ?: 0,
                        path = data,
                        title = title,
                        type = MediaItemType.AUDIO,
                        duration = duration ?: 0,
                        bucketName = bucketName,
                        dateModified = dateModified,
                    )

                    fetchedAudios.add(
                        element = image
                    )
                }
            }
        }
        return fetchedAudios
    }

    /**
     * The annotation only silences an IDE hint, and the parameter selects which extension filter
     * applies. Files are read directly, with no MediaStore involved.
     */
    @Suppress("SameParameterValue")
    private fun readMediaFromApplicationStorageLowerQ(
        mediaType: MediaItemType
    ): List<MediaItem> {
        val fileNamesList: MutableList<MediaItem> = mutableListOf()
        // uri holds a java.io.File for the external storage root, not a content URI.
        val uri = Environment.getExternalStorageDirectory()

        // A missing root, or one that is not a directory, gives an empty list instead of an error.
        if (!uri.exists() || !uri.isDirectory) {
            return fileNamesList
        }

        // walkTopDown visits the root and every nested directory and file, and withIndex counts
        // all of them, so ids are positions in the walk and skip numbers. For example, the root at
        // 0, a folder at 1 and "a.jpg" inside it at 2 gives that image id 2. Ids shift when
        // entries are added earlier in the walk.
        for ((index, file) in uri.walkTopDown().withIndex()) {
            if (file.isFile) {
                // The suffix match ignores case, so "IMG.JPG" matches, but ".jpeg" files do not.
                if (mediaType == MediaItemType.IMAGE && (file.name.endsWith(".jpg", ignoreCase = true) || file.name.endsWith(
                        ".png",
                        ignoreCase = true
                    ))
                ) {
                    // lastModified already returns milliseconds, so no conversion is applied.
                    // Title, bucket and duration come from MediaItem.default().
                    fileNamesList.add(
                        MediaItem.default().copy(
                            id = index.toLong(),
                            path = file.absolutePath,
                            type = MediaItemType.IMAGE,
                            dateModified = file.lastModified()
                        )
                    )
                } else if (mediaType == MediaItemType.VIDEO && file.name.endsWith(
                        ".mp4",
                        ignoreCase = true
                    )
                ) {
                    fileNamesList.add(
                        MediaItem.default().copy(
                            id = index.toLong(),
                            path = file.absolutePath,
                            type = MediaItemType.VIDEO,
                            dateModified = file.lastModified()
                        )
                    )
                } else if (mediaType == MediaItemType.AUDIO && file.name.endsWith(
                        ".mp3",
                        ignoreCase = true
                    )
                ) {
                    fileNamesList.add(
                        MediaItem.default().copy(
                            id = index.toLong(),
                            path = file.absolutePath,
                            type = MediaItemType.AUDIO,
                            dateModified = file.lastModified()
                        )
                    )
                }
            }
        }

        // Items are returned in walk order, not sorted by date.
        return fileNamesList
    }
}
