/*
 * PinCodeDialog listener for the Android TV path. OK passes the code to AndroidTVManager, which
 * checks it and reopens the remote port. Cancel reports USER_CANCEL_PIN_CODE_ERROR_CODE for the
 * Android TV device kept in TVConnectController.
 */
package com.norbedex.cast.utils

import android.app.Activity
import com.connectsdk.TVConnectController
import com.connectsdk.service.command.ServiceCommandError
import com.norbedex.cast.ui.dialog.PinCodeDialog
import com.norbedex.cast.utils.remoteutils.androidtv.AndroidTVManager

/**
 * The pairing code an Android TV shows goes to AndroidTVManager, whose listener then reports the
 * connection.
 */
class PairingCodeCallback(
    private val tvConnect: TVConnect,
    private val activity: Activity
) : PinCodeDialog.DialogListener {
    override fun onOk(pinCode: String) {
        // Nothing is reported here; the outcome comes later through AndroidTVManager's
        // ConnectionListener.
        AndroidTVManager.getInstance(activity).sendPairingCode(pinCode)
    }

    override fun onCancel() {
        // The device is read from TVConnectController, since this class holds none.
        tvConnect.connectDeviceListener?.onFail(
            TVConnectController.getInstance().connectableDeviceAndroidTV,
            ServiceCommandError(TVConnect.USER_CANCEL_PIN_CODE_ERROR_CODE, TVConnect.USER_CANCEL_MESSAGE)
        )
    }
}
