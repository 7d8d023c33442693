/*
 * Handles the answer to the PIN check. A 2xx answer with a non-empty description stores it as
 * fireTVToken, marks the link as not ADB and reports success. Any other answer reports
 * PIN_CODE_ERROR_CODE, and a transport failure reports CANNOT_CONNECT_ERROR_CODE.
 */
package com.norbedex.cast.utils

import com.connectsdk.TVConnectController
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.service.command.ServiceCommandError
import com.norbedex.cast.data.model.firetv.Description
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The Fire TV's answer to the PIN the user typed: its description is the client token kept for
 * later calls.
 */
class PinVerifyCallback(
    private val tvConnect: TVConnect,
    private val device: ConnectableDevice
) : Callback<Description> {
    override fun onResponse(call: Call<Description>, response: Response<Description>) {
        // Read before the status check. Retrofit's body is null on a non-2xx answer, so token is
        // null there.
        val token = response.body()?.description
        // A 2xx answer with a null or empty description still counts as a wrong PIN, since there
        // is no token to keep.
        if (response.isSuccessful && !token.isNullOrEmpty()) {
            // Saved before onSuccess runs, so code reacting to success already finds the token.
            SharedPrefsUtil.getInstance().fireTVToken = token
            TVConnectController.getInstance().byAdbFireTV = false
            tvConnect.connectDeviceListener?.onSuccess(device)
        } else {
            tvConnect.connectDeviceListener?.onFail(
                device,
                ServiceCommandError(TVConnect.PIN_CODE_ERROR_CODE, TVConnect.PIN_CODE_MESSAGE)
            )
        }
    }

    /**
     * Network errors report CANNOT_CONNECT, not PIN_CODE, so the user is not told the PIN was
     * wrong.
     */
    override fun onFailure(call: Call<Description>, t: Throwable) {
        tvConnect.connectDeviceListener?.onFail(
            device,
            ServiceCommandError(TVConnect.CANNOT_CONNECT_ERROR_CODE, TVConnect.CANNOT_CONNECT_MESSAGE)
        )
    }
}
