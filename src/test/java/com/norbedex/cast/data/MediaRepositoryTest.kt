/*
 * Checks MediaRepositoryImpl's image and video lists against a content provider registered under
 * MediaStore.AUTHORITY, so the repository's resolver queries land on in-memory rows. insertImage
 * writes rows through the app's contentResolver. MediaStoreProvider files each row under its URI
 * path, numbers it and answers queries with the projected columns. It sorts only for a DATE_ADDED
 * DESC order. The first test unwraps the returned Result and checks order and mapped fields. The
 * second drops a column from every cursor and expects an error value instead of a list.
 */
package com.norbedex.cast.data

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.MediaStore
import androidx.test.core.app.ApplicationProvider
import com.github.michaelbull.result.getError
import com.github.michaelbull.result.getOrThrow
import com.norbedex.cast.data.datasource.MediaLocalDataSourceImpl
import com.norbedex.cast.data.dispatcher.DefaultAppCoroutineDispatchers
import com.norbedex.cast.data.model.AppError
import com.norbedex.cast.data.model.MediaItemType
import com.norbedex.cast.data.repository.MediaRepositoryImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The pickers' media list: what the device's MediaStore holds (here rows this test inserts),
 * newest first, with a failing store reported as an error value.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MediaRepositoryTest {
    /** The host's media store: keeps inserted rows per table and answers queries with them. */
    class MediaStoreProvider : ContentProvider() {
        /**
         * Keyed by URI path, so images and videos inserted through their own content URIs land in
         * separate tables.
         */
        private val rows = mutableMapOf<String, MutableList<ContentValues>>()
        /**
         * When set, this column is left out of every cursor even if the projection asks for it, so
         * a lookup of it by name fails.
         */
        var dropColumn: String? = null

        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0

        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val table = rows.getOrPut(uri.path!!) { mutableListOf() }
            // _ID is the table size before the row is added, so the first row gets 0 and the next
            // 1.
            table.add(ContentValues(values).apply { put(MediaStore.MediaColumns._ID, table.size.toLong()) })
            return Uri.withAppendedPath(uri, table.size.toString())
        }

        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sortOrder: String?): Cursor {
            // The cursor's columns come from the projection, so a query without one throws here.
            val columns = projection!!.filter { it != dropColumn }.toTypedArray()
            var table = rows[uri.path!!].orEmpty()
            // Only this exact order string sorts. Inserting beach at 100 and then cat at 300
            // yields cat first; any other order, or none, keeps insertion order.
            if (sortOrder == "${MediaStore.MediaColumns.DATE_ADDED} DESC") {
                table = table.sortedByDescending { it.getAsLong(MediaStore.MediaColumns.DATE_ADDED) }
            }
            // One value per kept column; a column the row never received gives null.
            return MatrixCursor(columns).apply { table.forEach { row -> addRow(columns.map { row.get(it) }) } }
        }
    }

    private val application: Application = ApplicationProvider.getApplicationContext()
    /**
     * Registering under MediaStore.AUTHORITY routes the MediaStore image and video URIs to this
     * provider for the test.
     */
    private val store = Robolectric.setupContentProvider(MediaStoreProvider::class.java, MediaStore.AUTHORITY)
    private val dispatchers = DefaultAppCoroutineDispatchers()
    /**
     * The repository and its local data source share one dispatchers object.
     */
    private val repository = MediaRepositoryImpl(dispatchers, MediaLocalDataSourceImpl(dispatchers, LocalErrorMapperImpl()))

    private fun insertImage(name: String, bucket: String, added: Long) {
        application.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            // DATA is built from bucket and name: Camera and beach give /sdcard/Camera/beach.jpg,
            // which the repository exposes as path.
            put(MediaStore.Images.Media.DATA, "/sdcard/$bucket/$name.jpg")
            put(MediaStore.Images.Media.TITLE, name)
            put(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucket)
            put(MediaStore.Images.Media.DATE_ADDED, added)
            // DATE_MODIFIED gets the same value as DATE_ADDED.
            put(MediaStore.Images.Media.DATE_MODIFIED, added)
        })
    }

    @Test
    fun listsInsertedPhotosNewestFirst() = runBlocking {
        insertImage("beach", "Camera", 100)
        insertImage("cat", "Pets", 300)
        // getOrThrow rethrows a failed Result's error, failing the test.
        val photos = repository.getAllImages(application).getOrThrow()
        assertEquals(listOf("cat", "beach"), photos.map { it.title })
        assertEquals(listOf("/sdcard/Pets/cat.jpg", "/sdcard/Camera/beach.jpg"), photos.map { it.path })
        assertEquals(listOf("Pets", "Camera"), photos.map { it.bucketName })
        // DATE_MODIFIED is stored as 300 and read back as 300000, so the repository multiplies the
        // stored seconds by 1000 to get milliseconds.
        assertEquals(300_000L, photos[0].dateModified)
        assertTrue(photos.all { it.type == MediaItemType.IMAGE })
    }

    @Test
    fun aStoreWithoutAnExpectedColumnGivesALocalStorageError() = runBlocking {
        // The video projection asks for DURATION, but the cursor lacks it, so the lookup of that
        // column throws IllegalArgumentException, as the last assertion expects.
        store.dropColumn = MediaStore.Video.Media.DURATION
        // getError gives the error, or null on success, and null then fails the type check.
        val error = repository.getAllVideos(application).getError()
        assertTrue(error is AppError.LocalStorageException)
        // The IllegalArgumentException is kept as the AppError's cause.
        assertTrue(error!!.cause is IllegalArgumentException)
    }
}
