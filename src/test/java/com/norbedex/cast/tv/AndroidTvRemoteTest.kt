package com.norbedex.cast.tv

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.norbedex.cast.utils.remoteutils.androidtv.AndroidTVManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInTv

/** Android TV: the pairing code the TV asks for, then key presses. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AndroidTvRemoteTest {
    private lateinit var tv: StandInTv
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        tv = StandInTv.start()
    }

    @After
    fun tearDown() {
        tv.stop()
    }

    @Test
    fun pairingCodeThenHomeKey() {
        val manager = AndroidTVManager.getInstance(ApplicationProvider.getApplicationContext())
        manager.setListener(object : AndroidTVManager.ConnectionListener {
            override fun onPinRequested() {
                events.add("pin")
                manager.sendPairingCode("1234")
            }

            override fun onConnected() {
                events.add("connected")
            }

            override fun onConnectionFailed() {
                events.add("failed")
            }
        })
        manager.connect("127.0.0.1", 6467, true)
        assertTrue(waitFor { events.contains("connected") })

        manager.sendKeyPress(3)

        assertTrue(tv.await("ATV KEY 3"))
        assertEquals(listOf("pin", "connected"), events)
    }
}
