/*
 * Connects to a device in two stages: an HTTP probe on port 9999, then a raw TCP socket on port
 * 4123. connect builds the probe URL from the device IP and passes it to handlePing. handlePing
 * sends the request on the caller's scope and reports a boolean on the main thread. Only a true
 * result leads to opening the socket on IO, and every outcome reaches the caller through
 * ResultCallback on the main thread.
 */
package com.norbedex.cast.utils.remoteutils.tcl.function

import android.content.Context
import com.connectsdk.device.ConnectableDevice
import com.norbedex.cast.utils.remoteutils.ConnectControlRepository
import com.norbedex.cast.utils.remoteutils.Error
import com.norbedex.cast.utils.remoteutils.ResultCallback
import com.norbedex.cast.utils.remoteutils.tcl.TCLService
import java.net.Socket
import kotlin.reflect.KMutableProperty0
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class TCLConnectControl(
    val device: ConnectableDevice,
    var socket: KMutableProperty0<Socket?>,
) :
    ConnectControlRepository {

    private fun handlePing(coroutineScope: CoroutineScope, url: String, onResponse: (Boolean) -> Unit) {
        // A new Retrofit client is built on every call, with the device URL as its base.
        val retrofit = Retrofit.Builder()
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(TCLService::class.java)

        coroutineScope.launch {
            try {
                val response = retrofit.getConnectTCL()
                // Only a 403 reply counts as a successful ping
                if (response.code() == 403) {
                    withContext(Dispatchers.Main) {
                        onResponse(true)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        onResponse(false)
                    }
                }
            } catch (e: Exception) {
                // Any thrown exception, including a network failure, is reported as a failed ping.
                withContext(Dispatchers.Main) {
                    onResponse(false)
                }
            }
        }
    }

    override fun connect(
        scope: CoroutineScope,
        context: Context?,
        resultCallback: ResultCallback
    ) {
        val fullUrl = "http://${device.ipAddress}:9999"


        handlePing(scope, fullUrl) { isPing ->
            if (isPing) {
                scope.launch {
                    // The Socket constructor connects and blocks, which is why this runs on IO.
                    // Writing through the property reference stores the open socket in the
                    // owner's field before callers hear of it.
                    val isOpened = withContext(Dispatchers.IO) {
                        try {
                            socket.set(Socket(device.ipAddress, 4123))
                            true
                        } catch (_: Exception) {
                            false
                        }
                    }
                    withContext(Dispatchers.Main) {
                        if (isOpened) resultCallback.onSuccess() else resultCallback.onFail(Error.COMMON)
                    }
                }
            } else {
                // This runs on the main thread, since onResponse is called there. A failed probe
                // and a failed socket open both report Error.COMMON, so the caller cannot tell
                // them apart.
                resultCallback.onFail(Error.COMMON)
            }
        }
    }

    override fun disconnect() {

    }
}
