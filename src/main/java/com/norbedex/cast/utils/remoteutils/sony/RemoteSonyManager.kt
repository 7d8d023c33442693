package com.norbedex.cast.utils.remoteutils.sony

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Base64
import com.connectsdk.TVConnectController
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.Executors

/**
 * The Sony Bravia remote over HTTP: PIN registration (/sony/accessControl), IRCC keys
 * (/sony/IRCC) and apps (/sony/appControl). The auth cookie of the registration goes with every
 * later call. Listeners are called on the main thread.
 */
class RemoteSonyManager private constructor() {

    interface NetworkListener {
        fun onDevicePincodeGenerated(success: Boolean)
        fun onDeviceRegistrationCompleted(success: Boolean)
        fun onFailedToConnect()
    }

    interface CommandListener {
        fun onCommandSucceeded()
        fun onUnauthorizedError()
        fun onOtherErrors()
    }

    private val client = OkHttpClient()
    private val io = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())
    @Volatile
    private var authCookie: String? = null

    /**
     * Without a PIN the TV shows one and answers 401; with the PIN it registers this phone as
     * clientId and sets the auth cookie.
     */
    fun accessControlWithPIN(context: Context?, pin: String?, clientId: String, ip: String, listener: NetworkListener) {
        val params = JSONArray()
            .put(JSONObject().put("clientid", clientId).put("nickname", clientId).put("level", "private"))
            .put(JSONArray().put(JSONObject().put("value", "yes").put("function", "WOL")))
        val request = jsonRpc(ip, "accessControl", "actRegister", params, 8)
        if (pin != null) {
            request.header("Authorization", "Basic " + Base64.encodeToString(":$pin".toByteArray(), Base64.NO_WRAP))
        }
        io.execute {
            try {
                client.newCall(request.build()).execute().use { response ->
                    when {
                        response.code == 401 -> main.post {
                            if (pin == null) listener.onDevicePincodeGenerated(true)
                            else listener.onDeviceRegistrationCompleted(false)
                        }
                        response.isSuccessful -> {
                            response.headers("Set-Cookie").firstOrNull { it.startsWith("auth=") }?.let {
                                authCookie = it.substringBefore(';')
                            }
                            main.post { listener.onDeviceRegistrationCompleted(true) }
                        }
                        else -> main.post { listener.onFailedToConnect() }
                    }
                }
            } catch (e: Exception) {
                main.post { listener.onFailedToConnect() }
            }
        }
    }

    /** Sends one IRCC code to the connected TV. */
    fun remoteButton(context: Context?, code: String, listener: CommandListener) {
        val ip = TVConnectController.getInstance().connectableDevice?.ipAddress
        if (ip == null) {
            listener.onOtherErrors()
            return
        }
        val body = "<?xml version=\"1.0\"?><s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" " +
            "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>" +
            "<u:X_SendIRCC xmlns:u=\"urn:schemas-sony-com:service:IRCC:1\"><IRCCCode>$code</IRCCCode>" +
            "</u:X_SendIRCC></s:Body></s:Envelope>"
        val request = authorized(Request.Builder().url("http://$ip/sony/IRCC")
            .header("SOAPACTION", "\"urn:schemas-sony-com:service:IRCC:1#X_SendIRCC\"")
            .post(body.toRequestBody("text/xml; charset=UTF-8".toMediaType())))
        io.execute {
            try {
                client.newCall(request.build()).execute().use { response ->
                    main.post {
                        when {
                            response.isSuccessful -> listener.onCommandSucceeded()
                            response.code == 401 || response.code == 403 -> listener.onUnauthorizedError()
                            else -> listener.onOtherErrors()
                        }
                    }
                }
            } catch (e: Exception) {
                main.post { listener.onOtherErrors() }
            }
        }
    }

    fun getTVApps(ip: String, listener: AppsListener) {
        io.execute {
            try {
                client.newCall(jsonRpc(ip, "appControl", "getApplicationList", JSONArray(), 60).build()).execute()
                    .use { response ->
                        if (!response.isSuccessful) throw IllegalStateException("HTTP ${response.code}")
                        val list = JSONObject(response.body!!.string()).getJSONArray("result").getJSONArray(0)
                        val apps = ArrayList<TVApp>()
                        for (i in 0 until list.length()) {
                            val app = list.getJSONObject(i)
                            apps.add(TVApp(app.optString("title"), app.optString("uri"), app.optString("icon")))
                        }
                        main.post { listener.onAppsFetched(apps) }
                    }
            } catch (e: Exception) {
                main.post { listener.onError() }
            }
        }
    }

    fun openTVApp(ip: String, uri: String, listener: SimpleNetworkListener) {
        val params = JSONArray().put(JSONObject().put("uri", uri))
        io.execute {
            try {
                client.newCall(jsonRpc(ip, "appControl", "setActiveApp", params, 601).build()).execute().use { response ->
                    main.post { listener.onFinish(response.isSuccessful) }
                }
            } catch (e: Exception) {
                main.post { listener.onError() }
            }
        }
    }

    private fun jsonRpc(ip: String, service: String, method: String, params: JSONArray, id: Int): Request.Builder {
        val body = JSONObject().put("method", method).put("params", params).put("id", id).put("version", "1.0")
        return authorized(Request.Builder().url("http://$ip/sony/$service")
            .post(body.toString().toRequestBody("application/json".toMediaType())))
    }

    private fun authorized(request: Request.Builder): Request.Builder {
        authCookie?.let { request.header("Cookie", it) }
        return request
    }

    companion object {
        /** The client id (and nickname) this phone registers under. */
        const val TEST_IP = "TVRemote:phone"

        private val instance = RemoteSonyManager()

        @JvmStatic
        fun getInstance(): RemoteSonyManager = instance
    }
}
