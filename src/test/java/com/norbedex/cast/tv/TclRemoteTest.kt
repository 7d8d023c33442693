/*
 * Builds a TCLRemoter for the TCL device that DiscoveryManager lists and connects it. Then it
 * either sends the smart-TV key or, with port 4123 closed, checks how the failure is reported. The
 * shared callback writes either success or the error's name into results. Each test therefore
 * reads a single ordered record of every outcome.
 */
package com.norbedex.cast.tv

import android.app.Application
import com.connectsdk.discovery.DiscoveryManager
import com.norbedex.cast.utils.remoteutils.Error
import com.norbedex.cast.utils.remoteutils.ResultCallback
import com.norbedex.cast.utils.remoteutils.tcl.TCLRemoter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.StandInTv

/** TCL: the 403 probe on 9999, then XML keys on the 4123 socket. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TclRemoteTest {
    private lateinit var tv: StandInTv
    /**
     * Fresh for each test instance and filled only by callback.
     */
    private val results = mutableListOf<String>()
    private val callback = object : ResultCallback {
        override fun onSuccess() {
            results.add("success")
        }

        override fun onFail(error: Error) {
            results.add(error.name)
        }
    }

    @Before
    fun setUp() {
        // The setting names only a TCL device, so first() below picks it.
        System.setProperty(DiscoveryManager.SETTING, "TCL@127.0.0.1")
        DiscoveryManager.destroy()
        // Cleared so that no remoter from an earlier test is left in instance.
        TCLRemoter.instance = null
        tv = StandInTv.start()
    }

    @After
    fun tearDown() {
        tv.stop()
        System.clearProperty(DiscoveryManager.SETTING)
        DiscoveryManager.destroy()
    }

    private fun connect(): TCLRemoter {
        val device = DiscoveryManager.getInstance().compatibleDevices.values.first()
        val remoter = TCLRemoter.newInstance(device)
        // Connects on the Main dispatcher, and the outcome arrives on callback while waitFor pumps
        // the main looper.
        remoter.connectControl!!.connect(CoroutineScope(Dispatchers.Main), null, callback)
        // The wait's result is not asserted here, because each test checks results itself.
        waitFor { results.isNotEmpty() }
        return remoter
    }

    @Test
    fun connectedTvReceivesTheHomeKey() {
        val remoter = connect()
        // Exactly one outcome from connecting, and it is success.
        assertEquals(listOf("success"), results)

        // Sent on the IO dispatcher, so the TV may log it after this call returns, which await
        // allows for.
        remoter.tclFunctionControl!!.smartTV(CoroutineScope(Dispatchers.IO), callback)

        assertTrue(tv.await("TCL TR_KEY_SMARTTV"))
        // One record only, so a repeated send fails.
        assertEquals(1, tv.count("TCL TR_KEY_SMARTTV"))
    }

    @Test
    fun keySocketThatCannotOpenReportsOneFailure() {
        // Closed before connecting, so the key socket cannot open.
        tv.closePort(4123)

        connect()
        // Leaves time for any second report to arrive.
        settle()

        // A single COMMON entry, so a second report or a success would make the list differ.
        assertEquals(listOf("COMMON"), results)
    }
}
