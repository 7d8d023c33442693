/*
 * Pairs with the Vizio TV through VizioService and stores the token from pairing as a header
 * through RetrofitUtils. It then sends Home through VizioFunctionControl. runBlocking lets the
 * suspend service calls run in line. The last check reads the TV's exchanges to prove that the key
 * request carried the token in its auth header.
 */
package com.norbedex.cast.tv

import android.app.Application
import com.norbedex.cast.data.model.vizio.PairCode
import com.norbedex.cast.data.model.vizio.SendParingCode
import com.norbedex.cast.data.model.vizio.VizioKeyCode
import com.norbedex.cast.data.remote.VizioService
import com.norbedex.cast.utils.remoteutils.RetrofitUtils
import com.norbedex.cast.utils.remoteutils.vizio.function.VizioFunctionControl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInTv

/** Vizio SmartCast over HTTPS: PIN pairing gives the token the key commands carry. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VizioRemoteTest {
    private lateinit var tv: StandInTv

    @Before
    fun setUp() {
        tv = StandInTv.start()
        // Points RetrofitUtils at port 7345 over HTTPS before the service is created from it.
        RetrofitUtils.configureRetrofit("", "https://127.0.0.1:7345")
    }

    @After
    fun tearDown() {
        tv.stop()
    }

    @Test
    fun pairedPhoneSendsKeys() = runBlocking {
        val service = RetrofitUtils.instance.create(VizioService::class.java)
        // The first reply's item holds the challenge type and request token that the second
        // request sends back.
        val start = service.showParingCode(SendParingCode("127.0.0.1", "Vizio Stand-in TV")).body()!!.item
        val paired = service.pairCode(PairCode("127.0.0.1", "1234", start.challengeType, start.pairingRequestToken))
        // The header is set before VizioFunctionControl sends, so its request carries the token.
        RetrofitUtils.updateHeader(paired.body()!!.item.token)

        // Sent on the IO dispatcher and not awaited, so tv.await below covers the delay.
        VizioFunctionControl().send(CoroutineScope(Dispatchers.IO), VizioKeyCode.HOME)

        assertTrue(tv.await("VIZIO key 4/3"))
        // Takes the last key_command exchange, so an earlier one does not decide the check.
        assertEquals(paired.body()!!.item.token, tv.exchanges().last { it.path == "/key_command/" }.headers["auth"])
    }
}
