/*
 * Passes a ResultCallback outcome to TVConnect's connectDeviceListener for the device, keeping no
 * state of its own.
 */
package com.norbedex.cast.utils

import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.command.ServiceCommandError
import com.norbedex.cast.utils.remoteutils.Error
import com.norbedex.cast.utils.remoteutils.ResultCallback

/**
 * The TCL connect outcome, reported like Vizio's: the remote-utils Error becomes a
 * ServiceCommandError with its ordinal as the code and its name as the message.
 */
class TclConnectCallback(
    private val device: ConnectableDevice,
    private val tvConnect: TVConnect
) : ResultCallback {
    override fun onSuccess() {
        tvConnect.connectDeviceListener?.onSuccess(device)
    }

    override fun onFail(error: Error) {
        // The code is the enum constant's position, so the first constant gives 0. Reordering
        // Error's constants changes the codes callers see.
        tvConnect.connectDeviceListener?.onFail(device, ServiceCommandError(error.ordinal, error.name))
    }
}
