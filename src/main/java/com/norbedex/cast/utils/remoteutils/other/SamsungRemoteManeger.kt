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
            "params", JSONObject().put("Cmd", "Click").put("DataOfCmd", keyNames[keyCode] ?: keyCode)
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

        /**
         * The TV's own key names for the ButtonKeyCode values the remote screen sends; a name
         * that is already the TV's (KEY_*) goes as it is.
         */
        private val keyNames = (0..9).associate { "KEYCODE_$it" to "KEY_$it" } + mapOf(
            "KEYCODE_POWER" to "KEY_POWER", "KEYCODE_HOME" to "KEY_HOME", "KEYCODE_MEDIA_RECORD" to "KEY_REC",
            "KEYCODE_BACK" to "KEY_RETURN", "KEYCODE_ESCAPE" to "KEY_EXIT", "KEYCODE_ENTER" to "KEY_ENTER",
            "KEYCODE_VOLUME_UP" to "KEY_VOLUP", "KEYCODE_VOLUME_DOWN" to "KEY_VOLDOWN", "KEYCODE_VOLUME_MUTE" to "KEY_MUTE",
            "KEYCODE_CHANNEL_UP" to "KEY_CHUP", "KEYCODE_CHANNEL_DOWN" to "KEY_CHDOWN",
            "KEYCODE_DPAD_UP" to "KEY_UP", "KEYCODE_DPAD_DOWN" to "KEY_DOWN",
            "KEYCODE_DPAD_LEFT" to "KEY_LEFT", "KEYCODE_DPAD_RIGHT" to "KEY_RIGHT",
            "KEYCODE_PROG_RED" to "KEY_RED", "KEYCODE_PROG_GREEN" to "KEY_GREEN",
            "KEYCODE_PROG_YELLOW" to "KEY_YELLOW", "KEYCODE_PROG_BLUE" to "KEY_CYAN",
        )
    }
}
