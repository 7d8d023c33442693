/*
 * Retrofit callback for the check made with url. A 2xx answer marks the link as not going over ADB
 * and reports success. A non-2xx answer and a network failure both fall back to
 * tvConnect.pairFireTV with the same url and device.
 */
package com.norbedex.cast.utils

import com.connectsdk.TVConnectController
import com.connectsdk.device.ConnectableDevice
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The stored Fire TV token is checked first: a token the TV still takes connects at once, any
 * other answer pairs again.
 */
class CheckHealthCallback(
    private val tvConnect: TVConnect,
    private val device: ConnectableDevice,
    private val url: String
) : Callback<Any> {
    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) {
            // Cleared because this route uses the stored HTTP token, not ADB.
            TVConnectController.getInstance().byAdbFireTV = false
            tvConnect.connectDeviceListener?.onSuccess(device)
        } else {
            tvConnect.pairFireTV(url, device)
        }
    }

    /**
     * A transport failure is handled like a rejected token, so pairing starts instead of an error
     * being reported.
     */
    override fun onFailure(call: Call<Any>, t: Throwable) {
        tvConnect.pairFireTV(url, device)
    }
}
