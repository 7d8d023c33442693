package com.norbedex.cast.utils.remoteutils.other

import android.util.Base64
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

/**
 * One session of the Samsung remote websocket (/api/v2/channels/samsung.remote.control): key
 * events, the installed-app list and the browser launch.
 */
class SamsungRemoteManeger(private val ip: String, private val port: Int, isSecure: Boolean) {

    interface ConnectListener {
        fun onConnected()
        fun onFailed(message: String?)
    }

    interface GetAllChannelListener {
        fun onSuccess(message: String?)
        fun onFail(fail: String?)
    }

    private val url = (if (isSecure) "wss://" else "ws://") + ip + ":" + port +
        "/api/v2/channels/samsung.remote.control?name=" +
        Base64.encodeToString("Remote".toByteArray(), Base64.NO_WRAP)
    private var socket: WebSocket? = null
    private var channelListener: GetAllChannelListener? = null

    @Volatile
    private var connected = false

    fun getIP(): String = ip

    fun isConnected(): Boolean = connected

    fun connect(listener: ConnectListener) {
        socket = client.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                val message = JSONObject(text)
                when (message.optString("event")) {
                    "ms.channel.connect" -> {
                        connected = true
                        listener.onConnected()
                    }
                    "ms.channel.unauthorized" -> listener.onFailed(text)
                    "ed.installedApp.get" -> channelListener?.onSuccess(text)
                }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                val wasConnected = connected
                connected = false
                if (wasConnected) channelListener?.onFail(t.message) else listener.onFailed(t.message)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                connected = false
            }
        })
    }

    fun disconnect() {
        connected = false
        socket?.close(1000, null)
    }

    fun sendKeyEvent(keyCode: String) {
        send(JSONObject().put("method", "ms.remote.control").put(
            "params", JSONObject().put("Cmd", "Click").put("DataOfCmd", keyCode)
                .put("Option", "false").put("TypeOfRemote", "SendRemoteKey")
        ))
    }

    fun getAllChanel(listener: GetAllChannelListener) {
        channelListener = listener
        if (!send(emit("ed.installedApp.get", null))) listener.onFail("not connected")
    }

    fun sendUrlBrowser(url: String) {
        send(emit("ed.apps.launch", JSONObject().put("appId", "org.tizen.browser")
            .put("action_type", "NATIVE_LAUNCH").put("metaTag", url)))
    }

    private fun emit(event: String, data: JSONObject?): JSONObject {
        val params = JSONObject().put("event", event).put("to", "host")
        if (data != null) params.put("data", data)
        return JSONObject().put("method", "ms.channel.emit").put("params", params)
    }

    private fun send(message: JSONObject): Boolean {
        return connected && socket?.send(message.toString()) == true
    }

    companion object {
        private val client = OkHttpClient()
    }
}
