/*
 * Opens the Samsung remote through AppDriver.remoteOf with a Samsung device setting and checks the
 * key names StandInTv logs with a SAMSUNG prefix. The first test clicks six keys with 500 ms of
 * driver time after each. It expects five named keys, since the dial keyboard click has no name of
 * its own in the list and comes just before rlt_five. The second test presses OK first and expects
 * KEY_ENTER.
 */
package com.norbedex.cast.tv.app

import android.view.View
import com.connectsdk.TVConnectController
import com.connectsdk.discovery.DiscoveryManager
import com.norbedex.cast.R
import com.norbedex.cast.tv.remoteOf
import com.norbedex.cast.tv.runUntil
import com.norbedex.cast.ui.splash.AppDriver
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInTv

/** The Samsung remote from the app's start: its keys reach the TV under the TV's own key names. */
@RunWith(RobolectricTestRunner::class)
class SamsungRemoteScreenTest {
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
    fun keysReachTheTvByItsKeyNames() {
        val main = driver.remoteOf("Samsung@127.0.0.1/Samsung Stand-in/Samsung")

        for (key in listOf(R.id.ivSamsungHome, R.id.ivVolumeUp, R.id.ivChUp, R.id.tvReturn, R.id.ivSamsungDialKeyBoard, R.id.rlt_five)) {
            main.findViewById<View>(key).performClick()
            // 500 ms of driver time after each click keeps the clicks apart before the next one.
            driver.run(500)
        }

        val sent = listOf("KEY_HOME", "KEY_VOLUP", "KEY_CHUP", "KEY_RETURN", "KEY_5").map { "SAMSUNG $it" }
        // runUntil keeps the driver running until all five keys have arrived. containsAll ignores
        // order and any extra entries.
        assertTrue(tv.received().toString(), driver.runUntil { tv.received().containsAll(sent) })
    }

    @Test
    fun dpadReachesTheTvBeforeAnyOtherKey() {
        val main = driver.remoteOf("Samsung@127.0.0.1/Samsung Stand-in/Samsung")

        // llOk is looked up inside ctRemoteSamsung so the OK key of the Samsung dpad is the one
        // clicked.
        main.findViewById<View>(R.id.ctRemoteSamsung).findViewById<View>(R.id.llOk).performClick()

        assertTrue(tv.received().toString(), driver.runUntil { tv.received().contains("SAMSUNG KEY_ENTER") })
    }
}
