/*
 * Checks the headphones key of the Roku remote, opened through AppDriver.remoteOf, against
 * StandInTv. RemoteAudio is created by Robolectric and registered as the binder for its component,
 * so the screen's bind reaches a live service. The test collects every "param-audio-output" value
 * from the received bodies, in order. The first tap must send datagram; the second tap must unbind
 * the service and, once the service is destroyed, send hdmi. A query-audio-device message over the
 * websocket must also appear. Teardown also clears the discovery setting and closes the driver.
 */
package com.norbedex.cast.tv.app

import android.content.ComponentName
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.connectsdk.TVConnectController
import com.connectsdk.discovery.DiscoveryManager
import com.norbedex.cast.R
import com.norbedex.cast.tv.remoteOf
import com.norbedex.cast.tv.runUntil
import com.norbedex.cast.ui.splash.AppDriver
import com.norbedex.cast.ui.tablayout.remote.norbedex.audio.remoteaudio.RemoteAudio
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInTv

/**
 * Private listening from the Roku remote's headphones key: the first tap asks the Roku for its
 * audio state and sends the audio to the phone, the second gives the TV its audio back.
 */
@RunWith(RobolectricTestRunner::class)
class PrivateListeningTest {
    private val tv = StandInTv.start()
    private val driver = AppDriver()

    @After
    fun tearDown() {
        tv.stop()
        TVConnectController.getInstance().disconnect()
        System.clearProperty(DiscoveryManager.SETTING)
        DiscoveryManager.destroy()
        driver.close()
    }

    @Test
    fun startThenStopBothReachTheRoku() {
        // The host's part: the service the screen starts and binds, ended once stopped and unbound.
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val service = Robolectric.buildService(RemoteAudio::class.java).create()
        // Without this registration, a bind to RemoteAudio under Robolectric would get no binder
        // back.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, RemoteAudio::class.java), service.get().onBind(null))
        val headphones = driver.remoteOf("Roku@127.0.0.1/Living Room Roku").findViewById<View>(R.id.ivRokuHeadPhone)
        // Captures the word after the key in a JSON body. For example,
        // {"param-audio-output":"hdmi"} gives hdmi.
        val output = Regex("\"param-audio-output\":\"(\\w+)\"")
        // A lambda, so every call re-reads the exchanges and runUntil sees bodies that arrive
        // later. Bodies without the key are dropped by mapNotNull.
        val outputs = { tv.exchanges().mapNotNull { output.find(it.body)?.groupValues?.get(1) } }

        headphones.performClick()
        assertTrue(driver.runUntil { outputs().isNotEmpty() })
        headphones.performClick()
        // The second tap is expected to unbind the service. Only after that is the service
        // destroyed, in the order a host would end it.
        assertTrue(driver.runUntil { shadowOf(app).unboundServiceConnections.isNotEmpty() })
        service.destroy()

        assertTrue(driver.runUntil { outputs().size > 1 })
        assertTrue(tv.received().contains("WS query-audio-device"))
        // Comparing the whole list also checks the order: datagram from the first tap before hdmi
        // from the second.
        assertEquals(listOf("datagram", "hdmi"), outputs())
    }
}
