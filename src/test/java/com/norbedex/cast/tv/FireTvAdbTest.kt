package com.norbedex.cast.tv

import android.app.Activity
import android.app.Application
import com.norbedex.cast.utils.remoteutils.firetv.FireTVButtonKeyEvent
import com.norbedex.cast.utils.remoteutils.firetv.FireTVManager
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInTv

/** Fire TV over ADB: the phone's key is accepted, then keys go out as shell commands. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FireTvAdbTest {
    private lateinit var tv: StandInTv

    @Before
    fun setUp() {
        // A new TV for each test, stopped in tearDown.
        tv = StandInTv.start()
    }

    @After
    fun tearDown() {
        tv.stop()
    }

    @Test
    fun adbShellKey() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val manager = FireTVManager(activity)
        var connected = false
        manager.createConnection("127.0.0.1")
        // The listener is set after createConnection, so onConnected must arrive after this line
        // for the flag to flip.
        manager.setListener(object : FireTVManager.AdbConnectionListener {
            override fun onConnected() {
                connected = true
            }

            override fun onFailed() {
            }
        })
        assertTrue(waitFor { connected })

        // As the remote tab does: the stand-in closes the shell stream once the command ran, which a
        // late-woken open() reports as a rejection; what counts is the command the TV received.
        runCatching { manager.adbConnection!!.open("shell:" + FireTVButtonKeyEvent.HOME.value) }

        // The expected record is the shell: prefix joined to the HOME value that was opened.
        assertTrue(tv.await("ADB shell:input keyevent 3"))
    }
}
