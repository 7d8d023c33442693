package com.norbedex.cast.tv

import android.app.Activity
import android.app.Application
import com.norbedex.cast.utils.remoteutils.firetv.FireTVButtonKeyEvent
import com.norbedex.cast.utils.remoteutils.firetv.FireTVManager
import com.norbedex.cast.utils.remoteutils.firetv.RetryingInterceptor
import java.io.IOException
import java.lang.reflect.Proxy
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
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

        assertTrue(tv.await("ADB shell:input keyevent 3"))
    }

    /**
     * The REST remote's retry: unsuccessful answers, then a failure on the tenth and last attempt,
     * which is thrown; no attempt is made past the tenth.
     */
    @Test
    fun retryEndsAtTheLastAttempt() {
        val request = Request.Builder().url("http://127.0.0.1:8009/").build()
        var calls = 0
        val chain = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Interceptor.Chain::class.java)) { _, method, _ ->
            when (method.name) {
                "request" -> request
                "proceed" -> when (++calls) {
                    in 1..9 -> Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(503)
                        .message("Unavailable").body("".toResponseBody()).build()
                    10 -> throw IOException("connection reset")
                    else -> throw AssertionError("attempt $calls")
                }
                else -> null
            }
        } as Interceptor.Chain

        assertThrows(IOException::class.java) { RetryingInterceptor().intercept(chain) }
        assertEquals(10, calls)
    }
}
