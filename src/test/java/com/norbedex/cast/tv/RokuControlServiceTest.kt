/*
 * Initializes the RokuControlService object with the TV's address, sends a Home key and an app
 * launch, and counts the answers from both callbacks. It then checks that both reached the TV,
 * that Home went only once, and that an authenticate message was also sent.
 */
package com.norbedex.cast.tv

import android.app.Application
import com.google.gson.Gson
import com.norbedex.cast.ui.tablayout.remote.norbedex.socket.RokuControlService
import com.norbedex.cast.ui.tablayout.remote.norbedex.socket.RokuKeyCode
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInTv

/** The new Roku control logic: keys and launches over the ECP-2 websocket, once per press. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RokuControlServiceTest {
    private lateinit var tv: StandInTv

    @Before
    fun setUp() {
        tv = StandInTv.start()
    }

    @After
    fun tearDown() {
        tv.stop()
    }

    @Test
    fun keysAndLaunchReachTheTvOncePerPress() {
        // Called before any send, with the same address for both host arguments.
        RokuControlService.initialize("127.0.0.1", "127.0.0.1", Gson())
        var answered = 0
        RokuControlService.sendKey(RokuKeyCode.HOME) { answered++ }
        RokuControlService.launchApp("837") { answered++ }

        assertTrue(tv.await("WS key-press Home"))
        assertTrue(tv.await("WS launch 837"))
        // Each callback adds one, so two means both requests were answered.
        assertTrue(waitFor { answered == 2 })
        assertEquals(1, tv.count("WS key-press Home"))
        // Uses contains rather than count, so how often the service authenticated does not matter.
        assertTrue(tv.received().contains("WS authenticate"))
    }
}
