/*
 * Runs Sony pairing through the RemoteSonyManager singleton. A first accessControlWithPIN with no
 * PIN makes the TV show one, a second with 1234 registers the phone, and then remoteButton sends
 * Home. Both listeners append to the same events list, so the callbacks from pairing and from the
 * key press are checked as one ordered sequence. setUp puts a Sony device into DiscoveryManager
 * and makes it TVConnectController's device before any call.
 */
package com.norbedex.cast.tv

import android.app.Application
import com.connectsdk.TVConnectController
import com.connectsdk.discovery.DiscoveryManager
import com.norbedex.cast.utils.remoteutils.sony.RemoteSonyManager
import com.norbedex.cast.utils.remoteutils.sony.SonyButtonKeyCode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInTv

/** Sony: the TV shows a PIN, the PIN registers the phone, then IRCC keys are accepted. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SonyRemoteTest {
    private lateinit var tv: StandInTv
    /**
     * Shared by both listeners and fresh for each test instance, so it starts empty.
     */
    private val events = mutableListOf<String>()
    private val network = object : RemoteSonyManager.NetworkListener {
        override fun onDevicePincodeGenerated(success: Boolean) {
            events.add("pin")
        }

        override fun onDeviceRegistrationCompleted(success: Boolean) {
            events.add("registered $success")
        }

        override fun onFailedToConnect() {
            events.add("failed")
        }
    }
    private val command = object : RemoteSonyManager.CommandListener {
        override fun onCommandSucceeded() {
            events.add("sent")
        }

        override fun onUnauthorizedError() {
            events.add("unauthorized")
        }

        override fun onOtherErrors() {
            events.add("error")
        }
    }

    @Before
    fun setUp() {
        // Read by the DiscoveryManager built after the destroy() on the next line.
        System.setProperty(DiscoveryManager.SETTING, "Sony@127.0.0.1/BRAVIA Stand-in/Sony")
        DiscoveryManager.destroy()
        tv = StandInTv.start()
        // The first compatible device is the only one the setting names.
        TVConnectController.getInstance().connectableDevice =
            DiscoveryManager.getInstance().compatibleDevices.values.first()
    }

    @After
    fun tearDown() {
        tv.stop()
        // Resets the singletons that setUp configured, so later tests do not see this Sony device.
        TVConnectController.getInstance().disconnect()
        System.clearProperty(DiscoveryManager.SETTING)
        DiscoveryManager.destroy()
    }

    @Test
    fun pinPairingThenHomeKey() {
        val manager = RemoteSonyManager.getInstance()
        // A null PIN asks the TV to show a code, and the result comes back through
        // onDevicePincodeGenerated.
        manager.accessControlWithPIN(null, null, RemoteSonyManager.TEST_IP, "127.0.0.1", network)
        // Compares the whole list, so an early registration or failure fails the wait.
        assertTrue(waitFor { events == listOf("pin") })

        manager.accessControlWithPIN(null, "1234", RemoteSonyManager.TEST_IP, "127.0.0.1", network)
        // Only the size is checked here, and the content is checked at the end.
        assertTrue(waitFor { events.size == 2 })
        manager.remoteButton(null, SonyButtonKeyCode.Home.value, command)
        assertTrue(waitFor { events.size == 3 })

        assertEquals(listOf("pin", "registered true", "sent"), events)
        // Exactly one IRCC record for the Home value, so a repeated send would show up here.
        assertEquals(1, tv.count("SONY IRCC " + SonyButtonKeyCode.Home.value))
    }
}
