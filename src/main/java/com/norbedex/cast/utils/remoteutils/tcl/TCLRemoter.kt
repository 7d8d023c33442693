/*
 * Holds the one socket to a TCL TV that both the connect control and the function control use.
 * Each control receives a property reference to socket rather than its value, so it works with
 * whatever socket the field holds at that moment. The companion object caches one TCLRemoter and
 * hands it back on every later call.
 */
package com.norbedex.cast.utils.remoteutils.tcl

import com.connectsdk.device.ConnectableDevice
import com.norbedex.cast.utils.remoteutils.tcl.function.TCLConnectControl
import com.norbedex.cast.utils.remoteutils.tcl.function.TCLFunctionControl
import java.io.IOException
import java.net.Socket

class TCLRemoter(connectableDevice: ConnectableDevice) {
    private var socket: Socket? = null

    val connectControl: TCLConnectControl? = TCLConnectControl(connectableDevice, this::socket)
    val tclFunctionControl: TCLFunctionControl? = TCLFunctionControl(this::socket)

    /**
     * Returns null when no socket has been set.
     */
    @Throws(IOException::class)
    fun close(): Unit? {
        return socket?.close()
    }

    companion object {
        var instance: TCLRemoter? = null

        fun newInstance(connectableDevice: ConnectableDevice): TCLRemoter {
            // The first call fixes the device, and later device arguments are ignored.
            if (instance != null) return instance as TCLRemoter
            instance = TCLRemoter(connectableDevice)
            return instance as TCLRemoter
        }
    }
}
