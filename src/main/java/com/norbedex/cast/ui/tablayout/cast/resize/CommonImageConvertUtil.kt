/*
 * Decodes image files from disk, optionally scales or rotates them, and writes the result as a
 * JPEG or PNG into the app's external cache directory, returning the new file's path. The resize
 * methods share one path: a bounds-only decode, calculateInSampleSize to pick a power-of-two
 * sampling factor from a byte budget, a full decode, an optional transform, then compress and
 * recycle. On OutOfMemoryError, each resize method falls back to resizeImage with quality lowered
 * by MINUS_QUALITY, stopping once quality would drop under MIN_QUALITY. saveImageError and
 * rotateImage decode at full size and return an empty string on failure rather than null.
 */
package com.norbedex.cast.ui.tablayout.cast.resize

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Bitmap.CompressFormat
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.UnsupportedEncodingException

class CommonImageConvertUtil {
    var event_cast: String? = null

    /**
     * 이미지 리사이징
     * @param context
     * @param path 파일 경로
     * @param quality 리사이징품질
     * @return 리사이징된 이미지 경로
     */
    fun resizeImage(context: Context, path: String?, quality: Int = MAX_QUALITY): String? {
        // Quality is copied into a local var so the OutOfMemoryError branch can lower it before
        // the retry.
        var quality = quality
        var outputStream: FileOutputStream? = null
        var result: String? = null
        val file = File(path.orEmpty())
        // This returns null when the path is blank or no file exists at it.
        if (path.isNullOrBlank() || !file.exists()) return null
        try {
            val options = BitmapFactory.Options()
            // A bounds-only decode fills outWidth and outHeight without allocating pixels, which
            // calculateInSampleSize needs before the real decode.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            options.inSampleSize = calculateInSampleSize(options)
            options.inJustDecodeBounds = false
            // If the file is not a decodable image, bitmap is null. The output file is then still
            // created empty, and its path is returned.
            val bitmap = BitmapFactory.decodeFile(path, options)
            // The output name is "resizeImage_" plus the source name, so resizing the same source
            // again overwrites the earlier result.
            val newFilePathName = context.externalCacheDir?.path + File.separator + "resizeImage_" + file.name
            val outputFile = File(newFilePathName)
            outputStream = FileOutputStream(outputFile)
            if (bitmap != null) {
                bitmap.compress(CompressFormat.JPEG, quality, outputStream)
                bitmap.recycle()
            }
            return newFilePathName
        } catch (ex: OutOfMemoryError) {
            // Worked retry chain from the default 96: 91, 86, 81, 76, 71, 66, 61, 56, 51. The next
            // value, 46, is under 50, so recursion stops and null is returned.
            val newQuality = quality - MINUS_QUALITY
            if (newQuality >= MIN_QUALITY) {
                quality = newQuality
                result = resizeImage(context, path, quality)
            }
        } catch (ex: IllegalArgumentException) {
        } catch (ex: UnsupportedEncodingException) {
        } catch (ex: FileNotFoundException) {
        } finally {
            // This runs on every exit, including the return inside try, so the output stream is
            // closed even after a successful write.
            try {
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // This is reached only through a catch branch, so it is null unless the lower-quality
        // retry produced a path.
        return result
    }

    /**
     * 이미지를 360x1080 크기로 변환하여 저장
     * @param context
     * @param path 파일 경로
     * @param quality 리사이징품질
     * @return 변환된 이미지 경로
     */
    fun resizeImageNew(context: Context, path: String?, quality: Int = MAX_QUALITY): String? {
        var quality = quality
        var outputStream: FileOutputStream? = null
        var result: String? = null
        val file = File(path.orEmpty())
        if (path.isNullOrBlank() || !file.exists()) return null
        try {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            options.inSampleSize = calculateInSampleSize(options)
            options.inJustDecodeBounds = false
            val bitmap = BitmapFactory.decodeFile(path, options)
            // This uses the same output name as resizeImage, so the two methods overwrite each
            // other's file for the same source.
            val newFilePathName = context.externalCacheDir?.path + File.separator + "resizeImage_" + file.name
            val outputFile = File(newFilePathName)
            outputStream = FileOutputStream(outputFile)
            // getResizedBitmap recycles the decoded bitmap, so it must not be used after this
            // line. A file that fails to decode makes this method return null here.
            val resizedBitmap = getResizedBitmap(bitmap ?: return null, 360, 1080)
            // The bitmap is stretched to exactly 360 wide by 1080 tall, whatever the source's
            // aspect ratio.
            resizedBitmap?.compress(CompressFormat.JPEG, quality, outputStream)
            resizedBitmap?.recycle()
            return newFilePathName
        } catch (ex: OutOfMemoryError) {
            val newQuality = quality - MINUS_QUALITY
            if (newQuality >= MIN_QUALITY) {
                quality = newQuality
                // The fallback calls resizeImage, so a result produced after an OutOfMemoryError
                // is downsampled but not stretched to 360x1080.
                result = resizeImage(context, path, quality)
            }
        } catch (ex: IllegalArgumentException) {
        } catch (ex: UnsupportedEncodingException) {
        } catch (ex: FileNotFoundException) {
        } finally {
            try {
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * Each axis is scaled separately. Example: 720x1440 gives scaleWidth 0.5 and scaleHeight 0.75,
     * which yields 360x1080. The input bitmap is recycled, so callers must not touch it
     * afterwards.
     */
    fun getResizedBitmap(bm: Bitmap, newWidth: Int, newHeight: Int): Bitmap? {

        val width = bm.width
        val height = bm.height

        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height

        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)

        // Passing false for filter turns off bilinear filtering during scaling.
        val resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, false)
        bm.recycle()

        return resizedBitmap
    }
    /**
     * 이미지 리사이징과 회전기능 부여
     * @param context
     * @param path 파일 경로
     * @param quality 리사이징품질
     * @return 작업된 이미지 경로
     */
    fun resizeImageAndRotate(context: Context, path: String?, rotateDegrees: Float = 90f, quality: Int = MAX_QUALITY): String? {
        var quality = quality
        var outputStream: FileOutputStream? = null
        var result: String? = null
        val file = File(path.orEmpty())
        if (path.isNullOrBlank() || !file.exists()) return null
        try {
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            options.inSampleSize = calculateInSampleSize(options)
            options.inJustDecodeBounds = false
            var bitmap = BitmapFactory.decodeFile(path, options)
            // The degrees are part of the name, so "photo.jpg" rotated by 90 becomes
            // "resizeImage_90photo.jpg" and does not clash with resizeImage's output.
            val newFilePathName = context.externalCacheDir?.path + File.separator + "resizeImage_" + rotateDegrees.toInt() + file.name
            val outputFile = File(newFilePathName)
            outputStream = FileOutputStream(outputFile)
            try {
                //회전 작업 수행
                val matrix = Matrix()
                // Because rotation is applied during createBitmap, a 90 or 270 degree turn swaps
                // the output's width and height.
                matrix.preRotate(rotateDegrees)
                if (bitmap != null) bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            } catch (e: Exception) {
            }
            if (bitmap != null) {
                bitmap.compress(CompressFormat.JPEG, quality, outputStream)
                bitmap.recycle()
            }
            return newFilePathName
        } catch (ex: OutOfMemoryError) {
            val newQuality = quality - MINUS_QUALITY
            if (newQuality >= MIN_QUALITY) {
                quality = newQuality
                // The fallback calls resizeImage, so a result produced after an OutOfMemoryError
                // is not rotated.
                result = resizeImage(context, path, quality)
            }
        } catch (ex: IllegalArgumentException) {
        } catch (ex: UnsupportedEncodingException) {
        } catch (ex: FileNotFoundException) {
        } finally {
            try {
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return result
    }

    /**
     * 이미지를 JPEG로 다시 저장
     * @param context
     * @param path 파일 경로
     * @return 저장된 이미지 경로, 실패 시 빈 문자열
     */
    fun saveImageError(context: Context, path: String?): String? {
        var filePathName = path
        val matrix: Matrix
        var resizedBitmap: Bitmap
        var outputStream: FileOutputStream? = null
        var fileName: String? = null
        val file = File(path.orEmpty())
        if (path.isNullOrBlank() || !file.exists()) return null
        try {
            val options = BitmapFactory.Options()
            // The decode has no sampling, so memory use grows with the full pixel count of the
            // source.
            val bitmap = BitmapFactory.decodeFile(file.absolutePath, options)
            matrix = Matrix()
            // With an identity matrix, createBitmap makes an unchanged copy to re-encode.
            resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            // The output file is placed inside externalCacheDir.
            filePathName = context.externalCacheDir?.path + File.separator + file.name // 저장할 이름을 정해준다.
            // The replace runs over the whole path, so a space in the cache directory path is also
            // turned into an underscore.
            if (filePathName.contains(" ")) {
                filePathName = filePathName.replace(" ", "_")
            }
            outputStream = null
            try {
                outputStream = FileOutputStream(File(filePathName))
                // Errors during the write are printed and an empty string is returned instead of
                // the path.
                resizedBitmap.compress(CompressFormat.JPEG, 100, outputStream)
                outputStream.flush()
                outputStream.close()
            } catch (e: Exception) {
                e.printStackTrace()
                return ""
            } finally {
                try {
                    bitmap.recycle()
                    resizedBitmap.recycle()
                    outputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return filePathName
        } catch (e: Exception) {
            // A source that decodes to null fails on bitmap.width and lands here, so the method
            // returns an empty string.
            fileName = ""
        }
        return fileName
    }
    /**
     * 이미지 회전
     * @param context
     * @param path 파일 경로
     * @return 회전된 이미지 경로
     */
    fun rotateImage(context: Context, path: String?, rotateDegrees: Float = 90f): String? {
        val matrix: Matrix
        var resizedBitmap: Bitmap
        var outputStream: FileOutputStream? = null
        var fileName: String? = null
        val file = File(path.orEmpty())
        if (path.isNullOrBlank() || !file.exists()) return null
        try {
            val options = BitmapFactory.Options()
            val bitmap = BitmapFactory.decodeFile(file.absolutePath, options)
            matrix = Matrix()
            //이미지 회전
            matrix.postRotate(rotateDegrees)
            resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
            // The degrees are prefixed to the source name, e.g. "90photo.jpg". The content written
            // is PNG whatever the extension says.
            fileName = context.externalCacheDir?.path + File.separator + rotateDegrees.toInt() + file.name
            outputStream = null
            try {
                outputStream = FileOutputStream(File(fileName))
                // PNG is lossless, so the quality argument of 100 has no effect here.
                resizedBitmap.compress(CompressFormat.PNG, 100, outputStream)
                outputStream.flush()
                outputStream.close()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            } finally {
                try {
                    bitmap.recycle()
                    resizedBitmap.recycle()
                    outputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return fileName
        } catch (e: java.lang.Exception) {
            fileName = ""
        }
        return fileName
    }

    /**
     * a. bitmap file의 한개당 최대 byte 지정
     * b. 연산용 bytes 계산
     * c. 연산용 bytes가 최대 byte를 넘으면 2배씩 줄임
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options): Int {
        // This is the number of bytes each pixel takes in the chosen config. The default
        // inPreferredConfig is ARGB_8888, which gives 4.
        val reqPixelBit: Int = when (options.inPreferredConfig) {
            Bitmap.Config.ARGB_8888 -> BIT_888
            Bitmap.Config.RGB_565, Bitmap.Config.ARGB_4444 -> 2
            else -> 1
        }
        var inSampleSize = 1
        val origWidth = options.outWidth
        val origHeight = options.outHeight
        val origByte = ((origWidth * origHeight) * reqPixelBit).toDouble()
        // Worked example: 4000x3000 at 4 bytes is 48,000,000 bytes, which makes ratio 2.4. The
        // per-side targets are then 1666.67 and 1250. The halves are 2000 and 1500, which pass at
        // factor 1 to give 2. At factor 2, 750 is under 1250, so 2 is returned.
        var ratio = if (origByte > MIN_BYTE_BITMAP_RESIZE) origByte / MIN_BYTE_BITMAP_RESIZE else 1.0
        // This holds whenever ratio is above 1, which means the image exceeds the byte budget.
        if (origHeight > origHeight / ratio || origWidth > origWidth / ratio) {
            val halfHeight = origHeight / 2
            val halfWidth = origWidth / 2
            while (halfHeight / inSampleSize >= origHeight / ratio && halfWidth / inSampleSize >= origWidth / ratio) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    /**
     * This returns the largest power of two that keeps both halved sides at or above the request.
     * Example: 2000x1000 with a request of 500x250 steps 1, 2, 4, and at 4 the check 250 >= 500
     * fails, so it returns 4, giving 500x250.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val halfHeight = height / 2
            val halfWidth = width / 2
            while (halfHeight / inSampleSize >= reqHeight && halfWidth / inSampleSize >= reqWidth) {
                inSampleSize *= 2
            }
        }
        return inSampleSize
    }

    fun decodeBitmapFromResource(
        res: Resources,
        resId: Int,
        reqWidth: Int,
        reqHeight: Int
    ): Bitmap {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeResource(res, resId, options)
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)
        options.inJustDecodeBounds = false
        return BitmapFactory.decodeResource(res, resId, options)
    }

    /**
     * Only the three rotation tags map to degrees. Every other orientation, including the flipped
     * ones, yields 0.
     */
    fun exifToDegrees(exifOrientation: Int): Int {
        return if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {
            90
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {
            180
        } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {
            270
        } else {
            0
        }
    }

    companion object {
        /**
         * This is the number of bytes per pixel for ARGB_8888.
         */
        const val BIT_888 = 4
        /**
         * This is the byte budget a decoded bitmap is sampled down toward.
         */
        const val MIN_BYTE_BITMAP_RESIZE = 20000000.0
        const val MAX_QUALITY = 96
        const val MINUS_QUALITY = 5
        const val MIN_QUALITY = 50
    }
}
