/*
 * Starts Koin itself with the MJPEG and common modules and a plain Application, then takes the
 * streaming manager and the named MJPEG module from it. Each test starts the selected module and
 * sends StartStream. One test then grants the projection and reads the stream's first bytes over
 * HTTP; the other denies it and checks that nothing is streaming. tearDown stops the stream and
 * then Koin, because startKoin fails if a Koin application is already running, and each test
 * builds a new instance.
 */
package com.norbedex.cast.ui.tablayout.screen_mirror

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.base.common.AppEvent
import com.base.common.AppStateFlowProvider
import com.base.common.CommonKoinModule
import com.base.common.module.StreamingModulesManager
import com.base.mjpeg.MjpegKoinModule
import com.base.mjpeg.MjpegStreamingModule
import com.base.mjpeg.internal.MjpegEvent
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.ksp.generated.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Direct mirroring's stream: after the capture permission the MJPEG module serves frames at
 * /stream.mjpeg, fetched back from 127.0.0.1; a refused permission serves nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MjpegStreamTest {
    /**
     * Koin is started as the test instance is built, before any test method runs.
     */
    private val koin = startKoin {
        androidContext(ApplicationProvider.getApplicationContext())
        modules(MjpegKoinModule().module, CommonKoinModule)
    }.koin
    private val manager = koin.get<StreamingModulesManager>()
    private val mjpeg = koin.get<MjpegStreamingModule>(named("MjpegStreamingModule"))

    @After
    fun tearDown() {
        manager.sendEvent(AppEvent.StopStream)
        stopKoin()
    }

    @Test
    fun streamsFramesAfterTheCapturePermission() = runBlocking {
        // The module has to be started before stream events are sent to it.
        manager.startModule(manager.selectedModuleIdFlow.value, ApplicationProvider.getApplicationContext())
        manager.sendEvent(AppEvent.StartStream(isRoku = true))
        // The !! throws if the module has not published a state yet.
        assertTrue(mjpeg.mjpegStateFlow.value!!.waitingCastPermission)

        mjpeg.sendEvent(MjpegEvent.StartProjection(Intent()))
        assertTrue(koin.get<AppStateFlowProvider>().appStateFlow.value.isStreaming())
        // This port is fixed here, whereas MirroringTest reads the port from the cast URL.
        val port = 8080
        val connection = URL("http://127.0.0.1:$port/stream.mjpeg").openConnection() as HttpURLConnection
        assertEquals("multipart/x-mixed-replace; boundary=mjpegframe", connection.contentType)
        // Reads the first 80 bytes as ISO-8859-1, so each byte maps to exactly one character. The
        // first part must open with the boundary, the JPEG content type and a Content-Length
        // header.
        val head = connection.inputStream.use { String(it.readNBytes(80), Charsets.ISO_8859_1) }
        assertTrue(head, head.startsWith("--mjpegframe\r\nContent-Type: image/jpeg\r\nContent-Length: "))
    }

    @Test
    fun refusedPermissionLeavesTheStreamOff() = runBlocking {
        manager.startModule(manager.selectedModuleIdFlow.value, ApplicationProvider.getApplicationContext())
        manager.sendEvent(AppEvent.StartStream())
        // The denial is sent without any StartProjection, so the stream must stay off.
        mjpeg.sendEvent(MjpegEvent.CastPermissionsDenied)
        assertFalse(mjpeg.mjpegStateFlow.value!!.waitingCastPermission)
        assertFalse(koin.get<AppStateFlowProvider>().appStateFlow.value.isStreaming())
    }
}
