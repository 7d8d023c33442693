package com.norbedex.cast.tv.app

import com.norbedex.cast.tv.waitFor
import com.norbedex.cast.ui.tablayout.remote.norbedex.audio.remoteaudio.IRemoteAudioInterface
import com.norbedex.cast.ui.tablayout.remote.norbedex.audio.remoteaudio.RemoteAudio
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.StandInTv

/**
 * Private listening: the service asks the Roku for its audio state and sends the audio to the
 * phone; the native player library is absent, so listening ends again.
 */
@RunWith(RobolectricTestRunner::class)
class PrivateListeningTest {
    private val tv = StandInTv.start()

    @After
    fun tearDown() {
        tv.stop()
    }

    @Test
    fun rokuIsAskedForAudioThenListeningStopsWithoutTheNativePlayer() {
        val service = Robolectric.buildService(RemoteAudio::class.java).create().get()
        val binder = IRemoteAudioInterface.Stub.asInterface(service.onBind(null))

        binder.setDevice("http://127.0.0.1:8060/")
        binder.toggleRemoteAudio()

        assertTrue(waitFor { tv.received().contains("WS query-audio-device") })
        assertTrue(waitFor { tv.received().contains("WS set-audio-output") })
        assertTrue(waitFor { !binder.isRemoteAudioActive })
    }
}
