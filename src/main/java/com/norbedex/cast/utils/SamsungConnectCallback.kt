/*
 * Both outcomes are moved onto the activity's UI thread, because they touch the bottom sheet and
 * TVConnect's listener. A failure also disconnects the remote manager before reporting.
 */
package com.norbedex.cast.utils

import android.app.Activity
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.command.ServiceCommandError
import com.norbedex.cast.utils.remoteutils.other.SamSungRemoteController
import com.norbedex.cast.utils.remoteutils.other.SamsungRemoteManeger

/**
 * The Samsung remote session's outcome; the bottom sheet asking to allow the phone on the TV
 * closes either way.
 */
class SamsungConnectCallback(
    private val samsungImpl: SamSungRemoteController,
    private val device: ConnectableDevice,
    private val tvConnect: TVConnect,
    private val activity: Activity
) : SamsungRemoteManeger.ConnectListener {
    override fun onConnected() {
        // runOnUiThread runs at once when already on the UI thread and posts otherwise.
        activity.runOnUiThread {
            tvConnect.bottomSheetDialog?.dismiss()
            tvConnect.connectDeviceListener?.onSuccess(device)
        }
    }

    override fun onFailed(message: String?) {
        activity.runOnUiThread {
            // Disconnected first so the failed session does not stay open. Nothing happens when no
            // manager exists.
            samsungImpl.samsungRemoteManeger?.disconnect()
            // Dismissed on failure too, so the sheet closes after either outcome.
            tvConnect.bottomSheetDialog?.dismiss()
            // The message from the manager is dropped; the generic CANNOT_CONNECT_MESSAGE is
            // reported.
            tvConnect.connectDeviceListener?.onFail(
                device,
                ServiceCommandError(TVConnect.CANNOT_CONNECT_ERROR_CODE, TVConnect.CANNOT_CONNECT_MESSAGE)
            )
        }
    }
}
