/*
 * Pairs a connection control built from a ConnectableDevice with a key-command control, and keeps
 * one shared instance in the companion so every caller of newInstance reaches the same pair.
 */
package com.norbedex.cast.utils.remoteutils.vizio

import com.connectsdk.device.ConnectableDevice
import com.norbedex.cast.utils.remoteutils.vizio.function.VizioConnectControl
import com.norbedex.cast.utils.remoteutils.vizio.function.VizioFunctionControl

class VizioRemoter(connectableDevice: ConnectableDevice) {
    val connectControl: VizioConnectControl? = VizioConnectControl(connectableDevice)
    val functionControl: VizioFunctionControl? = VizioFunctionControl()

    companion object {
        var instance: VizioRemoter? = null

        // Once instance is set, later calls return it unchanged, so the device passed to them is
        // not used.
        fun newInstance(connectableDevice: ConnectableDevice): VizioRemoter {
            if (instance != null) return instance!!
            instance = VizioRemoter(connectableDevice)
            return instance!!
        }
    }
}
