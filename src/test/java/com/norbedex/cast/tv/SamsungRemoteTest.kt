package com.norbedex.cast.tv

import android.app.Application
import com.google.gson.Gson
import com.norbedex.cast.utils.remoteutils.other.ButtonKeyCode
import com.norbedex.cast.utils.remoteutils.other.SamSungRemoteController
import com.norbedex.cast.utils.remoteutils.other.SamsungRemoteManeger
import com.norbedex.cast.utils.remoteutils.samsung.ModelChannelsSamsung
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInTv

/** Samsung: the remote websocket on 8002 takes key events and lists the installed apps. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SamsungRemoteTest {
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
    fun keysAndAppList() {
        var connected = false
        var apps: String? = null
        // getInstance is called with null as its argument.
        val controller = SamSungRemoteController.getInstance(null)
        controller.connect("127.0.0.1", 8002, false, object : SamsungRemoteManeger.ConnectListener {
            override fun onConnected() {
                connected = true
            }

            override fun onFailed(message: String?) {
            }
        })
        // The key and the app request go out only after the connection has been reported.
        assertTrue(waitFor { connected })

        controller.samsungRemoteManeger.sendKeyEvent(ButtonKeyCode.HOME.value)
        controller.samsungRemoteManeger.getAllChanel(object : SamsungRemoteManeger.GetAllChannelListener {
            override fun onSuccess(message: String?) {
                apps = message
            }

            override fun onFail(fail: String?) {
            }
        })

        // The key is checked on the TV side, since sendKeyEvent takes no callback here.
        assertTrue(tv.await("SAMSUNG KEY_HOME"))
        assertTrue(waitFor { apps != null })
        // The !! operators fail the test if data or dataChannels is missing from the reply.
        val channels = Gson().fromJson(apps, ModelChannelsSamsung::class.java).data!!.dataChannels!!
        // The order counts: YouTube first, then Netflix.
        assertEquals(listOf("YouTube", "Netflix"), channels.map { it.name })
    }
}
