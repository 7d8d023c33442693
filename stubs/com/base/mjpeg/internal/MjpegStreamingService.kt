// Stand-in for the MJPEG screen-streaming library (com.base.*), which no registry serves: a small
// working replacement written from the app's callers (DirectMirroringActivity, the Koin module).
package com.base.mjpeg.internal

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Handler
import android.os.Looper
import com.base.common.AppStateFlowProvider
import com.base.mjpeg.MjpegModuleService
import com.base.mjpeg.MjpegSettings
import fi.iki.elonen.NanoHTTPD
import java.io.ByteArrayOutputStream
import java.io.InputStream
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking

/**
 * One streaming run: after the capture permission it serves the screen as MJPEG on the settings'
 * port. Frames come from MediaProjection where the host gives one, else a plain placeholder frame.
 */
class MjpegStreamingService(
    private val service: MjpegModuleService,
    private val mjpegStateFlow: MutableStateFlow<MjpegState?>,
    private val appStateFlowProvider: AppStateFlowProvider,
    private val networkHelper: NetworkHelper,
    private val mjpegSettings: MjpegSettings,
) {
    @Volatile
    private var frame: ByteArray = placeholderFrame()
    private var server: MjpegServer? = null
    private var mediaProjection: MediaProjection? = null
    private var virtualDisplay: VirtualDisplay? = null
    private var imageReader: ImageReader? = null

    fun start() {
        mjpegStateFlow.value = MjpegState(netInterfaces = networkHelper.getNetInterfaces())
    }

    fun sendEvent(event: MjpegEvent) {
        when (event) {
            MjpegEvent.StartStream -> if (server == null) {
                mjpegStateFlow.update { (it ?: MjpegState()).copy(waitingCastPermission = true) }
            }
            is MjpegEvent.StartProjection -> startStream(event)
            MjpegEvent.CastPermissionsDenied ->
                mjpegStateFlow.update { (it ?: MjpegState()).copy(waitingCastPermission = false) }
            MjpegEvent.StopStream -> stopStream()
        }
    }

    fun destroy() {
        stopStream()
    }

    private fun startStream(event: MjpegEvent.StartProjection) {
        if (server == null) {
            val port = runBlocking { mjpegSettings.serverPortFlow.first() }
            server = MjpegServer(port).also { it.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true) }
            startCapture(event)
        }
        mjpegStateFlow.update {
            (it ?: MjpegState()).copy(
                waitingCastPermission = false,
                streaming = true,
                netInterfaces = networkHelper.getNetInterfaces()
            )
        }
        appStateFlowProvider.setStreaming(true)
    }

    private fun startCapture(event: MjpegEvent.StartProjection) {
        val context = service.context
        val projection = runCatching {
            context.getSystemService(MediaProjectionManager::class.java)
                ?.getMediaProjection(Activity.RESULT_OK, event.intent)
        }.getOrNull() ?: return
        mediaProjection = projection
        val metrics = context.resources.displayMetrics
        val width = metrics.widthPixels.coerceAtLeast(1)
        val height = metrics.heightPixels.coerceAtLeast(1)
        val handler = Handler(Looper.getMainLooper())
        runCatching {
            projection.registerCallback(object : MediaProjection.Callback() {
                override fun onStop() {
                    stopStream()
                }
            }, handler)
            val reader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 2)
            imageReader = reader
            reader.setOnImageAvailableListener({ imageAvailable ->
                imageAvailable.acquireLatestImage()?.use { image ->
                    val plane = image.planes[0]
                    val rowWidth = plane.rowStride / plane.pixelStride
                    val bitmap = Bitmap.createBitmap(rowWidth, height, Bitmap.Config.ARGB_8888)
                    bitmap.copyPixelsFromBuffer(plane.buffer)
                    frame = Bitmap.createBitmap(bitmap, 0, 0, width, height).toJpeg()
                }
            }, handler)
            virtualDisplay = projection.createVirtualDisplay(
                "mjpeg", width, height, metrics.densityDpi,
                DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, reader.surface, null, handler
            )
        }
    }

    private fun stopStream() {
        server?.stop()
        server = null
        virtualDisplay?.release()
        virtualDisplay = null
        imageReader?.close()
        imageReader = null
        mediaProjection?.stop()
        mediaProjection = null
        frame = placeholderFrame()
        mjpegStateFlow.update { it?.copy(streaming = false, waitingCastPermission = false) }
        appStateFlowProvider.setStreaming(false)
    }

    private fun placeholderFrame(): ByteArray =
        Bitmap.createBitmap(PLACEHOLDER_WIDTH, PLACEHOLDER_HEIGHT, Bitmap.Config.ARGB_8888)
            .apply { eraseColor(Color.DKGRAY) }
            .toJpeg()

    private fun Bitmap.toJpeg(): ByteArray =
        ByteArrayOutputStream().also { compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }.toByteArray()

    /**
     * "/" is a page showing the stream; "/stream.mjpeg" the multipart stream of JPEG frames.
     */
    private inner class MjpegServer(port: Int) : NanoHTTPD(port) {
        override fun serve(session: IHTTPSession): Response = when (session.uri) {
            "/stream.mjpeg" -> newChunkedResponse(
                Response.Status.OK, "multipart/x-mixed-replace; boundary=$BOUNDARY", FrameStream(this)
            ).apply { addHeader("Cache-Control", "no-cache") }
            "/" -> newFixedLengthResponse(
                Response.Status.OK, "text/html",
                "<html><body style=\"margin:0;background:#000\"><img src=\"/stream.mjpeg\" style=\"width:100%\"></body></html>"
            )
            else -> newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "Not found")
        }
    }

    /**
     * Endless multipart body: each part is the latest frame, one every FRAME_INTERVAL_MS, until the
     * server stops.
     */
    private inner class FrameStream(private val owner: NanoHTTPD) : InputStream() {
        private var part = ByteArray(0)
        private var offset = 0
        private var first = true

        override fun read(): Int {
            val one = ByteArray(1)
            return if (read(one, 0, 1) < 0) -1 else one[0].toInt() and 0xff
        }

        override fun read(buffer: ByteArray, off: Int, len: Int): Int {
            if (offset >= part.size) {
                if (!first) {
                    try {
                        Thread.sleep(FRAME_INTERVAL_MS)
                    } catch (e: InterruptedException) {
                        return -1
                    }
                }
                if (!owner.isAlive) return -1
                first = false
                val jpeg = frame
                val header = "--$BOUNDARY\r\nContent-Type: image/jpeg\r\nContent-Length: ${jpeg.size}\r\n\r\n"
                part = header.toByteArray() + jpeg + "\r\n".toByteArray()
                offset = 0
            }
            val count = minOf(len, part.size - offset)
            System.arraycopy(part, offset, buffer, off, count)
            offset += count
            return count
        }
    }

    private companion object {
        const val BOUNDARY = "mjpegframe"
        const val FRAME_INTERVAL_MS = 100L
        const val JPEG_QUALITY = 70
        const val PLACEHOLDER_WIDTH = 640
        const val PLACEHOLDER_HEIGHT = 360
    }
}
