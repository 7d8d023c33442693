/*
 * Watches the external downloads media collection and passes at most one file path per change to a
 * caller-supplied callback. start registers one ContentObserver on the main looper, and stop
 * unregisters it. On each change the observer queries the changed URI, reading the Downloads
 * columns on Android Q and later and the Images columns below it. It walks the rows newest first
 * and hands the first qualifying DATA path to mScreenshotCallback. Errors in start, stop and the
 * query are swallowed, so a failure gives no callback and no crash.
 */
package com.norbedex.cast.helper.service

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import androidx.annotation.RequiresApi
import java.util.Calendar

class DownloadFolderDetector(private val context: Context) {
    private var contentObserver: ContentObserver? = null
    /**
     * Receives the DATA path of the chosen row on the main thread, because the observer's Handler
     * uses the main looper. While this is null, rows are still scanned but nothing is reported.
     */
    var mScreenshotCallback: ((imgFilePath: String) -> Unit)? = null

    fun start() {
        try {
            // The null check stops a repeated start from registering a second observer, so stop
            // must run before a new registration can happen.
            if (contentObserver == null) {
                contentObserver = registerObserver(context.contentResolver)
            }
        } catch (e: Exception) {
        }
    }

    fun stop() {
        try {
            contentObserver?.run { context.contentResolver.unregisterContentObserver(this) }
            // Clearing the field lets a later start register again.
            contentObserver = null
        } catch (e: Exception) {
        }
    }

    private fun queryScreenshots(uri: Uri) {
        try {
            // The Downloads columns are only available from Q, so older versions read the
            // equivalent Images columns instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                queryRelativeDataColumn(uri)
            } else {
                queryDataColumn(uri)
            }
        } catch (e: Exception) {
        }
    }

    private fun queryDataColumn(uri: Uri) {
        // The cutoff is now minus two calendar days, compared below as epoch milliseconds.
        val afterTwoDays = Calendar.getInstance()
        afterTwoDays.add(Calendar.DATE, -2)

        val columns = arrayOf(MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_MODIFIED)
        // Rows come sorted by DATE_MODIFIED descending, so the first row that passes the test is
        // the newest such row. A null cursor skips the scan entirely.
        context.contentResolver.query(uri, columns, null, null, "${MediaStore.Images.Media.DATE_MODIFIED} DESC")?.use { cursor ->
            val dateModifiedColIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)
            val contentUrlIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA)
            while (cursor.moveToNext()) {
                // A null or unreadable date becomes 0, and 0 * 1000 is below any current cutoff.
                // Such a row therefore passes the date test and only needs a non-blank path.
                val dateModified = try {
                    if (cursor.isNull(dateModifiedColIndex)) {
                        null
                    } else {
                        cursor.getLong(dateModifiedColIndex)
                    }
                } catch (e: Exception) {
                    null
                } ?: 0L
                // A null or unreadable path becomes empty and so fails isNotBlank.
                val contentUrl = try {
                    if (cursor.isNull(contentUrlIndex)) {
                        ""
                    } else {
                        cursor.getString(contentUrlIndex) ?: ""
                    }
                } catch (e: Exception) {
                    ""
                }
                // DATE_MODIFIED, in seconds, is converted to milliseconds and compared with the
                // cutoff; only a row older than it with non-blank text passes.
                if (dateModified * 1000L < afterTwoDays.time.time && contentUrl.isNotBlank()) {
                    mScreenshotCallback?.invoke(contentUrl)
                    // Breaking here limits each change to at most one callback.
                    break
                }
            }
        }
    }

    /**
     * Runs the same scan as queryDataColumn, but reads the MediaStore.Downloads columns, hence the
     * Q requirement.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun queryRelativeDataColumn(uri: Uri) {
        val afterTwoDays = Calendar.getInstance()
        afterTwoDays.add(Calendar.DATE, -2)

        val columns = arrayOf(MediaStore.Downloads.DATA, MediaStore.Downloads.DATE_MODIFIED)
        context.contentResolver.query(uri, columns, null, null, "${MediaStore.Downloads.DATE_MODIFIED} DESC")?.use { cursor ->
            val dateModifiedColIndex = cursor.getColumnIndex(MediaStore.Downloads.DATE_MODIFIED)
            val contentUrlIndex = cursor.getColumnIndex(MediaStore.Downloads.DATA)
            while (cursor.moveToNext()) {
                val dateModified = try {
                    if (cursor.isNull(dateModifiedColIndex)) {
                        null
                    } else {
                        cursor.getLong(dateModifiedColIndex)
                    }
                } catch (e: Exception) {
                    null
                } ?: 0L
                val contentUrl = try {
                    if (cursor.isNull(contentUrlIndex)) {
                        ""
                    } else {
                        cursor.getString(contentUrlIndex) ?: ""
                    }
                } catch (e: Exception) {
                    ""
                }
                if (dateModified * 1000L < afterTwoDays.time.time && contentUrl.isNotBlank()) {
                    mScreenshotCallback?.invoke(contentUrl)
                    break
                }
            }
        }
    }

    private fun registerObserver(resolver: ContentResolver): ContentObserver {
        // The main-looper Handler means onChange, and the query it triggers, run on the main
        // thread.
        val handler = Handler(Looper.getMainLooper())

        val settingsContentObserver = object : ContentObserver(handler) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                super.onChange(selfChange, uri)
                // A null URI is ignored. Otherwise the changed item's URI is queried, not the
                // registered root.
                uri?.let {
                    queryScreenshots(uri)
                }
            }
        }
        // notifyForDescendants is true, so changes to individual items under the downloads URI
        // also trigger onChange.
        resolver.registerContentObserver(
            Uri.parse("content://media/external/downloads"), true, settingsContentObserver
        )
        return settingsContentObserver
    }
}
