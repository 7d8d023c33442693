/*
 * Drives the app from launch to the mirroring hub through openHub, which marks the user as paid or
 * unpaid and connects the first discovered device. It also gives the controller a channel list
 * that holds MY_CHANNEL. Direct mirroring is driven up to the system capture request, which the
 * test answers itself. The test then waits for the TV to receive the cast request and checks the
 * MJPEG stream whose port that request names. tearDown stops the stream through the Koin-held
 * StreamingModulesManager and resets the controller, the channel list and discovery.
 */
package com.norbedex.cast.ui.tablayout.screen_mirror

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.base.common.AppEvent
import com.base.common.module.StreamingModulesManager
import com.connectsdk.TVConnectController
import com.connectsdk.discovery.DiscoveryManager
import com.jaku.model.Channel
import com.norbedex.cast.R
import com.norbedex.cast.RemoteAllApplication
import com.norbedex.cast.ui.MainActivity
import com.norbedex.cast.ui.iap.IapUtils
import com.norbedex.cast.ui.iap.PremiumActivity
import com.norbedex.cast.ui.iap.PremiumDiscountActivity
import com.norbedex.cast.ui.iap.black_friday.PremiumBFDefaultActivity
import com.norbedex.cast.ui.splash.AppDriver
import com.norbedex.cast.ui.tablayout.remote.norbedex.remotethem.ChannelRokuID
import com.norbedex.cast.utils.SharedPrefsUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import standin.StandInTv
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import java.util.concurrent.TimeUnit

/**
 * Cast tab → screen mirroring hub: direct mirroring asks for the capture permission, starts the
 * MJPEG stream and tells the connected Roku its URL (the stream is fetched back from 127.0.0.1);
 * an unpaid user is sent to the premium screen instead; smart mirroring opens the system's cast
 * display settings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = RemoteAllApplication::class)
class MirroringTest {
    /**
     * The application context is needed to see activities that are started on the application
     * rather than on an activity, such as the settings screen.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val driver = AppDriver()
    private val tv = StandInTv.start()

    @After
    fun tearDown() {
        // The stream is stopped before anything else, so the stream left by the direct mirroring
        // test does not carry over.
        KoinJavaComponent.get<StreamingModulesManager>(StreamingModulesManager::class.java).sendEvent(AppEvent.StopStream)
        tv.stop()
        TVConnectController.getInstance().disconnect()
        // Clears the channel list that openHub set, because the controller singleton keeps it
        // across tests.
        TVConnectController.getInstance().rokuChanelList = ArrayList()
        DiscoveryManager.destroy()
        driver.close()
    }

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) driver.run(100)
    }

    private fun openHub(paid: Boolean = true): Activity {
        // The unpaid path stores user session 1 instead of setting payment. The existing note
        // below describes the sale screen this leads to.
        if (paid) IapUtils.setPayment(true) else SharedPrefsUtil.getInstance().setUserSession(1)
        driver.launch()
        // A returning unpaid user first meets the sale screen and closes it.
        if (!paid) driver.run(15_000) { it is PremiumDiscountActivity }!!.findViewById<View>(R.id.imvPremiumV2ActExit).performClick()
        val main = driver.run(15_000) { it is MainActivity }!!
        main.findViewById<View>(R.id.llCast).performClick()
        driver.run(500)
        DiscoveryManager.destroy()
        TVConnectController.getInstance().connectableDevice = DiscoveryManager.getInstance().compatibleDevices.values.first()
        // The cast request later goes to "POST /input/" followed by MY_CHANNEL's id, so the list
        // must contain that channel.
        TVConnectController.getInstance().rokuChanelList = arrayListOf(Channel(ChannelRokuID.MY_CHANNEL.id, "Cast", "appl", "1", null))
        main.findViewById<View>(R.id.fmCastLlSM).performClick()
        return driver.run(5_000) { it is ScreenMirroringActivity }!!
    }

    @Test
    fun directMirroringStreamsToTheTv() {
        openHub().findViewById<View>(R.id.clDirectMirror).performClick()
        // The cast throws if no DirectMirroringActivity is reached within five seconds.
        val direct = driver.run(5_000) { it is DirectMirroringActivity } as DirectMirroringActivity
        direct.findViewById<View>(R.id.btnAction).performClick()
        // The capture dialog is the system's: it is answered here, not started.
        val deadline = System.currentTimeMillis() + 5_000
        // Polls for the capture request without consuming it, idling the main looper 100 ms per
        // round and sleeping briefly so background work can move on.
        while (shadowOf(direct).peekNextStartedActivityForResult() == null && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        val capture = shadowOf(direct).nextStartedActivityForResult
        // Also drains the application's started-activity record, so the capture request is not
        // left queued there.
        shadowOf(app).nextStartedActivity
        // Answering RESULT_OK with an empty Intent stands as the granted permission, and it is
        // what starts the stream.
        shadowOf(direct).receiveResult(capture.intent, Activity.RESULT_OK, Intent())
        waitFor { tv.received().any { it.startsWith("POST /input/" + ChannelRokuID.MY_CHANNEL.id) } }

        val sent = tv.received().first { it.startsWith("POST /input/" + ChannelRokuID.MY_CHANNEL.id) }
        assertTrue(sent, sent.contains("typecast=mirror"))
        val stream = Uri.parse(URLDecoder.decode(sent.substringAfter("uri=").substringBefore("&"), "UTF-8"))
        val connection = URL("http://127.0.0.1:${stream.port}/stream.mjpeg").openConnection() as HttpURLConnection
        // Only the headers are read, and the connection is closed without reading any frames.
        assertEquals("multipart/x-mixed-replace; boundary=mjpegframe", connection.contentType)
        connection.disconnect()
    }

    @Test
    fun unpaidUserIsSentToPremiumInsteadOfMirroring() {
        openHub(paid = false).findViewById<View>(R.id.clDirectMirror).performClick()
        val direct = driver.run(5_000) { it is DirectMirroringActivity }!!
        direct.findViewById<View>(R.id.btnAction).performClick()
        // Waits for the first activity that is no longer direct mirroring. Either premium screen
        // is accepted.
        val next = driver.run(2_000) { it !is DirectMirroringActivity }!!
        assertTrue(next.javaClass.name, next is PremiumActivity || next is PremiumBFDefaultActivity)
        // No cast request of any kind must have reached the TV.
        assertTrue(tv.received().none { it.startsWith("POST /input/") })
    }

    @Test
    fun smartMirroringOpensTheCastSettings() {
        openHub().findViewById<View>(R.id.clSmartTv).performClick()
        val smart = driver.run(5_000) { it is SmartMirroringActivity }!!
        smart.findViewById<View>(R.id.btnAction).performClick()
        // The settings screen is started on the application, so it shows up in the application's
        // record.
        assertEquals("android.settings.WIFI_DISPLAY_SETTINGS", shadowOf(app).nextStartedActivity.action)
    }
}
