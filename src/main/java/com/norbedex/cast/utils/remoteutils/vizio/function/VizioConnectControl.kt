/*
 * Connects to a Vizio TV over HTTPS for remote control, first by testing a stored token and then
 * by on-screen code pairing. connect tries tryReconnectWithExistToken on port 7345, then on 9000.
 * If both fail, it runs handlePair on 7345 and, from that attempt's failure callback, on 9000.
 * Both helpers reset the shared RetrofitUtils base URL before creating a VizioService, so each
 * call goes to the port set last. Pairing state passes through lastAuthenticationInfo, which
 * handlePair overwrites once the TV shows a code and reads back when the user submits it.
 */
package com.norbedex.cast.utils.remoteutils.vizio.function

import android.content.Context
import com.connectsdk.device.ConnectableDevice
import com.norbedex.cast.data.model.vizio.CancelParing
import com.norbedex.cast.data.model.vizio.KeyCommand
import com.norbedex.cast.data.model.vizio.PairCode
import com.norbedex.cast.data.model.vizio.SendKeyCommand
import com.norbedex.cast.data.model.vizio.SendParingCode
import com.norbedex.cast.data.model.vizio.VizioKeyCode
import com.norbedex.cast.data.model.vizio.VizioKeyCommandAction
import com.norbedex.cast.data.model.vizio.VizioRemoteParingDetail
import com.norbedex.cast.data.remote.VizioService
import com.norbedex.cast.ui.dialog.KeyCodeDialog
import com.norbedex.cast.utils.SharedPrefsUtil
import com.norbedex.cast.utils.remoteutils.ConnectControlRepository
import com.norbedex.cast.utils.remoteutils.Error
import com.norbedex.cast.utils.remoteutils.ResultCallback
import com.norbedex.cast.utils.remoteutils.RetrofitUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException

class VizioConnectControl(private val device: ConnectableDevice) : ConnectControlRepository {

    companion object {
        /**
         * Shared by every instance, starting as (0, 0); it holds the challenge type and request
         * token of the latest pairing request, which the next cancel and pair calls send back.
         */
        var lastAuthenticationInfo: VizioRemoteParingDetail = VizioRemoteParingDetail(0, 0)
    }

    override fun connect(scope: CoroutineScope, context: Context?, resultCallback: ResultCallback) {
        scope.launch {

            // Try the saved token on both ports before asking the TV for a new pairing code
            val deferredReconnect = async {
                tryReconnectWithExistToken(7345)
            }
            // Awaiting straight after async makes the probes run one after another, so the 9000
            // probe starts only after 7345 returned false.
            val resultReconnect = deferredReconnect.await()
            if (resultReconnect){
                resultCallback.onSuccess()
            } else {
                val deferredReconnect2 = async {
                    tryReconnectWithExistToken(9000)
                }
                val resultReconnect2 = deferredReconnect2.await()
                if (resultReconnect2){
                    resultCallback.onSuccess()
                } else {
                    // Pairing on 9000 starts only from the 7345 attempt's onFail, and the caller
                    // always receives Error.COMMON, whatever error the inner attempt reported.
                    handlePair(scope, context, 7345, object : ResultCallback {
                        override fun onSuccess() {
                            resultCallback.onSuccess()
                        }

                        override fun onFail(error: Error) {
                            handlePair(scope, context, 9000, object : ResultCallback {
                                override fun onSuccess() {
                                    resultCallback.onSuccess()
                                }

                                override fun onFail(error: Error) {
                                    resultCallback.onFail(Error.COMMON)
                                }
                            })
                        }
                    })
                }
            }
        }
    }

    private fun handlePair(scope: CoroutineScope, context: Context?, port: Int, resultCallback: ResultCallback) {
        val baseUrl = "https://" + device.ipAddress + ":" + port
        // This changes global Retrofit configuration, so the service created next and any later
        // request use this port.
        RetrofitUtils.updateBaseURL(baseUrl)
        val service = RetrofitUtils.instance.create(VizioService::class.java)
        scope.launch {
            try {
                // Ends any earlier pairing with the last saved challenge and token before a new
                // code is requested; its response is ignored, though a thrown exception goes to
                // the catch below.
                val cancelParing = CancelParing(device.ipAddress, lastAuthenticationInfo.challengeType, lastAuthenticationInfo.pairingRequestToken, "1111")
                service.cancelParing(cancelParing)

                val paringCode = SendParingCode(device.ipAddress, device.friendlyName)
                val res = service.showParingCode(paringCode)
                if (res.isSuccessful) {
                    // A missing body resets the shared detail to (0, 0), and that value is then
                    // sent with the user's code.
                    lastAuthenticationInfo = res.body()?.item ?: VizioRemoteParingDetail(0, 0)
                    // With a null context no dialog is built or shown, and this path then calls
                    // neither onSuccess nor onFail.
                    val keyCodeDialog = context?.let { KeyCodeDialog(it) }
                    keyCodeDialog?.setListener(object : KeyCodeDialog.KeyCodeDialogListener {
                        override fun pair(keyCode: String) {
                            scope.launch {
                                try {
                                    val pairCodeData = PairCode(
                                        device.ipAddress,
                                        keyCode,
                                        lastAuthenticationInfo.challengeType,
                                        lastAuthenticationInfo.pairingRequestToken
                                    )
                                    val pairCodeRes = service.pairCode(pairCodeData)
                                    if (pairCodeRes.isSuccessful) {
                                        // The token is stored for later runs of
                                        // tryReconnectWithExistToken and set as the request header
                                        // right away; a null token becomes an empty header.
                                        SharedPrefsUtil.getInstance().vizioToken = pairCodeRes.body()?.item?.token
                                        RetrofitUtils.updateHeader(pairCodeRes.body()?.item?.token ?: "")
                                        resultCallback.onSuccess()
                                    } else {
                                        resultCallback.onFail(Error.COMMON)
                                    }
                                } catch (e: CancellationException) {
                                    // Rethrowing lets coroutine cancellation propagate instead of
                                    // being reported to the caller as a pairing failure.
                                    throw e
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    resultCallback.onFail(Error.COMMON)
                                }
                            }
                        }
                    })
                    // The dialog is shown on the main thread, while the network calls above run in
                    // whatever context the scope supplies.
                    withContext(Dispatchers.Main){
                        keyCodeDialog?.show()
                    }
                } else {
                    resultCallback.onFail(Error.COMMON)
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                e.printStackTrace()
                resultCallback.onFail(Error.COMMON)
            }
        }
    }

    /**
     * Nothing is released here, so the saved token and Retrofit configuration stay in place.
     */
    override fun disconnect() {
    }

    /**
     * Checks whether the saved token is still accepted by sending a real HOME keypress to the TV.
     * Any successful HTTP response counts as connected.
     */
    private suspend fun tryReconnectWithExistToken(port: Int): Boolean{
        val baseUrl = "https://" + device.ipAddress + ":" + port
        RetrofitUtils.configureRetrofit(SharedPrefsUtil.getInstance().vizioToken, baseUrl)
        val service = RetrofitUtils.instance.create(VizioService::class.java)

        val keyCode = VizioKeyCode.HOME
        val keyCommand = KeyCommand(codeSet = keyCode.codeSet, code = keyCode.code, action = VizioKeyCommandAction.KEYPRESS.type)
        val keyCommandGroup = SendKeyCommand(listOf(keyCommand))
        try {
            val keyRes = service.sendKeyCommand(keyCommandGroup)
            return keyRes.isSuccessful
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            // A network or TLS error counts as a failed probe, so connect moves on to the other
            // port or to pairing.
            return false
        }
    }
}
