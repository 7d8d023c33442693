/*
 * Callback for FireTVManager's ADB connection. On success it closes the dialog, records that the
 * device is driven over ADB and reports the device through TVConnect's connectDeviceListener. On
 * failure it reports CANNOT_CONNECT_ERROR_CODE with CANNOT_CONNECT_MESSAGE_FIRE_TV.
 */
package com.norbedex.cast.utils

import com.connectsdk.TVConnectController
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.command.ServiceCommandError
import com.norbedex.cast.ui.dialog.DialogConnectFireTV
import com.norbedex.cast.utils.remoteutils.firetv.FireTVManager

/**
 * Ends the ADB attempt of TVConnect: a Fire TV that allowed the phone is connected and driven over
 * ADB from then on.
 */
class AdbListener(
    private val dialog: DialogConnectFireTV,
    private val tvConnect: TVConnect,
    private val device: ConnectableDevice
) : FireTVManager.AdbConnectionListener {
    override fun onConnected() {
        // Dismissed only while it is still showing, so a dialog that is already closed is left
        // alone.
        if (dialog.isShowing) dialog.dismiss()
        // Set before the listener runs, so code reacting to onSuccess already sees the ADB route.
        TVConnectController.getInstance().byAdbFireTV = true
        tvConnect.connectDeviceListener?.onSuccess(device)
    }

    /**
     * The dialog is left as it is on failure.
     */
    override fun onFailed() {
        tvConnect.connectDeviceListener?.onFail(
            device,
            ServiceCommandError(TVConnect.CANNOT_CONNECT_ERROR_CODE, TVConnect.CANNOT_CONNECT_MESSAGE_FIRE_TV)
        )
    }
}
