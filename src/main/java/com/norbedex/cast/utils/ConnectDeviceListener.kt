/*
 * Callback for a connection attempt; on failure both the device and the error may be null.
 */
package com.norbedex.cast.utils

import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.command.ServiceCommandError

interface ConnectDeviceListener {
    fun onSuccess(connectableDevice: ConnectableDevice)
    fun onFail(connectableDevice: ConnectableDevice?, error: ServiceCommandError? = null)
}
