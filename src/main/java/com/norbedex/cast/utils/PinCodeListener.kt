/*
 * Connects PinCodeDialog to a ConnectableDevice that asked for a pairing key. OK forwards the code
 * to the device. Cancel disconnects it and reports USER_CANCEL_PIN_CODE_ERROR_CODE through
 * TVConnect.
 */
package com.norbedex.cast.utils

import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.command.ServiceCommandError
import com.norbedex.cast.ui.dialog.PinCodeDialog

/**
 * The PIN the TV shows while pairing goes back to the device's service; a cancelled dialog ends
 * the attempt.
 */
class PinCodeListener(
    private val device: ConnectableDevice,
    private val tvConnect: TVConnect
) : PinCodeDialog.DialogListener {
    override fun onOk(pinCode: String) {
        // Only forwards the code; this class reports no outcome for it.
        device.sendPairingKey(pinCode)
    }

    override fun onCancel() {
        // Disconnected before the report, so the failure handler sees a closed device.
        device.disconnect()
        tvConnect.connectDeviceListener?.onFail(
            device,
            ServiceCommandError(TVConnect.USER_CANCEL_PIN_CODE_ERROR_CODE, TVConnect.USER_CANCEL_MESSAGE)
        )
    }
}
