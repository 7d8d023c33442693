/*
 * Prepares images for casting and hands the resulting file path to a callback. Each entry point
 * may re-encode, resize or rotate a picture first. The coroutine-based methods run in GlobalScope
 * and start on the main dispatcher. They switch to the IO dispatcher for image work and call
 * CastPlay.startCast or CastPhotoError.playAgain back on the main thread. Whether an image is
 * resized depends on isNetworkBandwidthBest, which reads Wi-Fi signal and link speed.
 * castPhotoOnline enqueues a download and then blocks an IO thread in getStatusMessage until the
 * download ends.
 */
package com.gardelia.to.smart.tv.utils.resize

import android.app.DownloadManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.net.wifi.WifiManager

import com.norbedex.cast.ui.tablayout.cast.callbacks.CastPhotoError
import com.norbedex.cast.ui.tablayout.cast.callbacks.CastPhotoOnlineError
import com.norbedex.cast.ui.tablayout.cast.callbacks.CastPlay
import com.norbedex.cast.ui.tablayout.cast.resize.CommonImageConvertUtil

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds no state; every method lives in the companion object, so callers use PhotoUtils.methodName
 * directly.
 */
class PhotoUtils {
    companion object{
        /**
         * Runs synchronously on the caller's thread. It decodes the file, redraws it and writes it
         * as a JPEG into the external cache dir under the same name. It then calls playAgain with
         * the new path and returns that path. It returns "" when writing or decoding fails, and
         * null when the condition below is false.
         */
        fun saveImageError(context: Context, path: String?, castPhotoError: CastPhotoError):String?{

            // Called before the null check, so a null path is read as an empty one.
            val sourceFile = File(path.orEmpty())
            var outputPath = ""

            // The body runs whenever the path is non-blank or the file does not exist. Null is
            // returned only for a null or blank path combined with an existing file.
            if (!path.isNullOrBlank() || !sourceFile.exists()) {
                var out: FileOutputStream? = null
                try {

                    val options = BitmapFactory.Options()

                    // decodeFile yields null for an undecodable file; reading its width then
                    // throws, and the outer catch turns that into an empty result.
                    val oldBitmap = BitmapFactory.decodeFile(sourceFile.absolutePath, options)

                    val matrix = Matrix()
                    // A 0-degree rotation leaves orientation unchanged, so createBitmap here only
                    // copies the pixels.
                    matrix.postRotate(0F)

                    val newBitmap = Bitmap.createBitmap(oldBitmap, 0, 0, oldBitmap.width, oldBitmap.height, matrix, true)

                     outputPath =
                        context.externalCacheDir?.path + "${File.separator}${sourceFile.name}"

                    // replace spaces in the file name
                    if (outputPath.contains(" ")) {
                        // The replacement covers the whole path, directory included; for example
                        // "my pic.png" becomes "my_pic.png".
                        outputPath = outputPath.replace(" ","_")
                    }


                    try {
                        out = FileOutputStream(File(outputPath))
                        // Always JPEG at quality 100, whatever the source format was.
                        newBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                        out.flush()
                        out.close()

                    } catch (e: Exception) {
                        e.printStackTrace()
                        // The finally block still recycles both bitmaps before this return, and
                        // playAgain is skipped.
                        return ""
                    } finally {
                        try {
                            oldBitmap.recycle()
                            newBitmap.recycle()
                            out?.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                    }
                    //load again
                    castPhotoError.playAgain(outputPath)

                } catch (e: Exception) {
                    outputPath = ""
                }
                return outputPath
            }

            return null
        }

        /**
         * With weak Wi-Fi it resizes and rotates, falling back to the original path on a null
         * result. With strong Wi-Fi it only rotates, with no fallback, so startCast can receive
         * null. A null context also gives null in that branch.
         */
        fun roteImage(path: String?, rotateDegrees: Float = 90f, context: Context?, castPlay: CastPlay) {
           GlobalScope.launch(Dispatchers.Main) {
               val outPutPath = withContext(Dispatchers.IO){
                   if (!isNetworkBandwidthBest(context)) {
                       context?.let {
                           CommonImageConvertUtil().resizeImageAndRotate(it, path, rotateDegrees) ?: path
                       } ?: path
                   } else {
                       context?.let {
                           CommonImageConvertUtil().rotateImage(it, path, rotateDegrees)
                       }
                   }
               }
               castPlay.startCast(outPutPath)
           }
        }

        /**
         * Resizes only when isNetworkBandwidthBest is true and a context exists; otherwise the
         * original path is cast unchanged.
         */
        fun resizeImage(path: String?, context: Context?, castPlay: CastPlay){
            GlobalScope.launch(Dispatchers.Main) {
                val outPutPath = withContext(Dispatchers.IO) {
                    if (isNetworkBandwidthBest(context) && context != null) {
                        CommonImageConvertUtil().resizeImage(context, path) ?: path
                    } else {
                        path
                    }
                }
                castPlay.startCast(outPutPath)
            }
        }


        /**
         * Same choice as resizeImage, but the result goes to CastPhotoError.playAgain instead of
         * CastPlay.startCast.
         */
        fun castImageOfflinePath(path: String?, context: Context?, castPhotoError: CastPhotoError){
            GlobalScope.launch(Dispatchers.Main) {
                val outPutPath = withContext(Dispatchers.IO) {
                    if (isNetworkBandwidthBest(context) && context != null) {
                        CommonImageConvertUtil().resizeImage(context, path) ?: path
                    } else {

                        path
                    }
                }
                castPhotoError.playAgain(outPutPath)
            }
        }

        /**
         * Ignores network quality; a null resize result or a null context falls back to the
         * original path.
         */
        fun resizeImageNew(path: String?, context: Context?, castPlay: CastPlay){
            GlobalScope.launch(Dispatchers.Main) {
                val outPutPath = withContext(Dispatchers.IO) {
                    context?.let {
                        CommonImageConvertUtil().resizeImageNew(it, path) ?: path
                    } ?: path
                }
                castPlay.startCast(outPutPath)
            }
        }

        /**
         * Both limits must hold. For example, RSSI -55 dBm and a link speed of 150 Mbps give true,
         * while RSSI exactly -60 gives false because the comparison is strict. A missing
         * WifiManager defaults to -100 and 0, which gives false.
         */
        fun isNetworkBandwidthBest(context: Context?): Boolean{
            val wifiManager =
                context?.applicationContext?.getSystemService(Context.WIFI_SERVICE) as? WifiManager

            return ((wifiManager?.connectionInfo?.rssi ?: -100) > -60) && ((wifiManager?.connectionInfo?.linkSpeed ?: 0) >= 86)

        }

        fun castPhotoOnline(path: String, context: Context?, manager: DownloadManager, castPhotoOnlineError: CastPhotoOnlineError){

            GlobalScope.launch(Dispatchers.Main) {
                    withContext(Dispatchers.IO) {
                        val tempFileName: String = try {
                            // With no "/", lastIndexOf gives -1, so substring(0) keeps the whole
                            // string; "a/b/photo.jpg" gives "photo.jpg".
                            path.substring(path.lastIndexOf("/") + 1)
                        } catch (e: Exception) {
                            "_abc_cast_temp.jpg"
                        }

                        val request = DownloadManager.Request(Uri.parse(path))
                        val destinationPath =
                            "${context?.externalCacheDir?.absolutePath}${File.separator}${tempFileName}"

                        // Saves into the external cache dir and allows metered and roaming
                        // networks.
                        request.setDestinationUri(Uri.fromFile(File(destinationPath)))
                            .setAllowedOverMetered(true).setAllowedOverRoaming(true)
                        val downloadID = manager?.enqueue(request) ?: -1L
                        // Blocks this IO coroutine until the download succeeds or fails, so
                        // playAgainOnline is invoked from the IO thread.
                        getStatusMessage(downloadID, tempFileName, context, manager, castPhotoOnlineError)
                    }
            }
        }

        // Polls the download until it has finished or failed; on success the downloaded file is cast.
        private fun getStatusMessage(downloadId: Long, fileName: String, context: Context?, downloadManager: DownloadManager?, castPhotoOnlineError: CastPhotoOnlineError) {
            var downloading = true
            // Each pass runs a fresh query with no delay between passes.
            while (downloading) {
                val query = DownloadManager.Query()
                query.setFilterById(downloadId)
                val cursor = downloadManager?.query(query)

                try {
                    if (cursor?.moveToFirst() == true) {
                        val status =
                            cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                        val reason =
                            cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_REASON))
                        when (status) {
                            // continue skips the assignment that ends the loop; the finally block
                            // still closes this pass's cursor.
                            DownloadManager.STATUS_PENDING -> continue
                            DownloadManager.STATUS_RUNNING -> {
                                // The progress values are read but not used.
                                cursor.getInt(cursor.getColumnIndex(
                                        DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR
                                    )
                                )
                                cursor.getInt(cursor.getColumnIndex(
                                        DownloadManager.COLUMN_TOTAL_SIZE_BYTES
                                    )
                                )
                                continue
                            }

                            DownloadManager.STATUS_PAUSED -> continue

                            DownloadManager.STATUS_SUCCESSFUL -> {
                                if (context != null) {
                                    context.externalCacheDir?.absolutePath
                                    // Rebuilds the same path that castPhotoOnline used as the
                                    // destination, so the cast file is the downloaded one.
                                    castPhotoOnlineError.playAgainOnline("${context.externalCacheDir?.absolutePath}${File.separator}$fileName")
                                }
                                cursor.close()
                            }

                            DownloadManager.STATUS_FAILED -> {
                                // Every failure reason is handled alike: the cursor is closed and
                                // no callback is made.
                                when (reason) {
                                    else -> cursor.close()
                                }
                            }

                            else -> continue
                        }
                    }
                    // Reached after success, failure, or when the query returns no row; any of
                    // these ends polling.
                    downloading = false
                } finally {
                    cursor?.close()
                }
            }
        }
    }
}
