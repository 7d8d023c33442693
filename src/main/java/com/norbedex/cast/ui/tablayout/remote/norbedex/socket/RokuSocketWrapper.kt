package com.norbedex.cast.ui.tablayout.remote.norbedex.socket

import com.google.gson.Gson

import java.security.MessageDigest
import java.util.Base64
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import okio.ByteString

class RokuSocketWrapper(
    private val deviceIP: String,
    private val wifiAddress: String,
    private val gson: Gson
) : WebSocketListener() {

    companion object {
        private const val TAG = "RokuSocketWrapper"
        /**
         * Appended to the device challenge before hashing; the device will reject the reply if
         * this differs.
         */
        private const val KEY = "F3A278B8-1C6F-44A9-9D89-F1979CA4C6F1"
        /**
         * Compared as a string because the device reports status as text.
         */
        const val SUCCESS_STATUS = "200"
        /**
         * The authenticate request always uses this id, so its reply can be told apart from
         * command replies.
         */
        const val CONNECT_REQUEST_ID = "0"
    }

    // Current WebSocket connection to the device
    private lateinit var socket: WebSocket


    // Initialize OkHttpClient lazily
    private val client: OkHttpClient by lazy {
        // One 15-second limit for connect, read and write, shared by every reconnect.
        OkHttpClient.Builder().apply {
            connectTimeout(15, TimeUnit.SECONDS)
            readTimeout(15, TimeUnit.SECONDS)
            writeTimeout(15, TimeUnit.SECONDS)
        }.build()
    }

    // Store callbacks for specific request IDs
    private val callbacks = ConcurrentHashMap<String, Function1<BaseResponse, Unit>?>()

    // Response class requested for each request ID
    private val responseTypes = ConcurrentHashMap<String, Class<*>>()

    init {
        // Connecting starts at construction, so commands can be queued before the socket is open.
        initSocket()
    }

    // Initialize the main socket connection
    private fun initSocket() {
        val url = "ws://$deviceIP:8060/ecp-session"
        // Random bytes only serve as the handshake key; a UUID string gives 36 bytes before
        // Base64.
        val auth = UUID.randomUUID().toString().toByteArray()
        val request = Request.Builder()
            .url(url)
            .addHeader("Connection", "Upgrade")
            .addHeader("Upgrade", "WebSocket")
            .addHeader("Sec-WebSocket-Version", "13")
            .addHeader("Sec-WebSocket-Protocol", "ecp-2")
            .addHeader("Sec-WebSocket-Key", Base64.getEncoder().encodeToString(auth))
            .build()
        // Replaces the socket reference; callbacks keep their ids across a reconnect.
        socket = client.newWebSocket(request, this)
    }

    // Execute the command with a callback
    fun <T> execute(
        command: Command,
        responseClazz: Class<T>,
        completion: (T) -> Unit
    ) {
        // Each call gets a fresh id so concurrent replies cannot share a callback.
        val requestId = UUID.randomUUID().toString()
        // Schedule the execution of the command

        CoroutineScope(Dispatchers.IO).launch {
            // Sending runs on the IO dispatcher and may begin before the callback below is stored.
            sendRequest(RequestModel(command, requestId), responseClazz, completion)
        }

        // Store the completion callback
        @Suppress("UNCHECKED_CAST")
        callbacks[requestId] = completion as Function1<BaseResponse, Unit>
        responseTypes[requestId] = responseClazz
    }

    // Private function to send the request
    private fun <T> sendRequest(
        request: RequestModel,
        type: Class<T>,
        completion: (T) -> Unit
    ) {

        val jsonData = createJson(request)

        // Send the JSON string through the WebSocket
        if (!socket.send(jsonData) && request.command != Command.Disconnect) {
            // A false result means the frame was not queued; the request is not resent after
            // reconnecting.
            reconnect()
        }
    }

    // Private function to create JSON from a RequestModel
    private fun createJson(data: RequestModel): String {
        val map = mutableMapOf<String, String>(
            "request-id" to data.requestId,
            "request" to data.command.request
        )

        // Merge additional parameters based on the command parameters
        when (val params = data.command) {
            is Command.LaunchApp -> {
                map["param-channel-id"] = params.appID
            }

            is Command.KeyCode -> {
                map["param-key"] = params.keyCode
            }

            is Command.Keyboard -> {
                // A typed character, e.g. 'a', goes out as "LIT_a".
                map["param-key"] = "LIT_${params.char}"
            }

            is Command.Image -> {
                map["param-channel-id"] = params.id
            }

            is Command.PrivateListening -> {
                map["param-audio-output"] = "datagram"
                // Fields are host, port 5004, payload type 97 and 960 as fixed values.
                map["param-devname"] = "$wifiAddress:5004:97:960"
            }

            is Command.Backspace -> {
                map["param-key"] = "Backspace"
            }

            Command.ListApp -> {
                // No additional parameters for ListApp
            }

            Command.Disconnect -> {
                // Disconnect closes the socket while the request JSON is still being built, so the
                // send that follows is refused and no reconnect is made.
                socket.close(1000, null)
            }
        }

        return gson.toJson(map)
    }


    /// On Open
    override fun onOpen(webSocket: WebSocket, response: Response) {
    }

    // On Message
    override fun onMessage(webSocket: WebSocket, text: String) {
        handleTextMessage(text)
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
    }

    /// On Failure
    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {

    }

    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
    }


    // Handle a text message received from the server
    private fun handleTextMessage(text: String) {

        // Every frame is offered to all three handlers; each parse failure is swallowed so the
        // others still run.
        handleAuthRequest(text)
        // Handle general responses
        handleGeneralResponse(text)
        // Handle IKRoku ECP authentication responses
        handleIKRokuECPAuthResponse(text)
    }

    // Handle authentication requests
    private fun handleAuthRequest(text: String) {
        try {
            val res = gson.fromJson(text, RokuPLChallengeResponse::class.java)
            res?.let {d->
                d.paramChallenge?.let {
                    // Answers the challenge on the same socket that received it.
                    socket.send(createAuthRequest(it))
                }
            }
        } catch (e: Exception) {

        }
    }


    // Handle general responses
    private fun handleGeneralResponse(text: String) {
        try {
            val response = gson.fromJson(text, BaseResponse::class.java)
            val completion = callbacks[response.responseId]
            val clazz = responseTypes[response.responseId] ?: BaseResponse::class.java
            @Suppress("UNCHECKED_CAST")
            (completion as Function1<Any?, Unit>?)?.invoke(gson.fromJson(text, clazz))
            // The callback fires at most once, then its entry is dropped; replies with unknown ids
            // are ignored.
            callbacks.remove(response.responseId)
            responseTypes.remove(response.responseId)
        } catch (e: Exception) {
        }
    }

    // Handle IKRoku ECP authentication responses
    private fun handleIKRokuECPAuthResponse(text: String) {
        try {
            val response = gson.fromJson(text, IKRokuPLAuthResponse::class.java)
            // A successful reply to the authenticate request currently triggers nothing further.
            if (response.status == SUCCESS_STATUS && response.responseID == CONNECT_REQUEST_ID) {
            }
        } catch (e: Exception) {
        }
    }

    // Create an authentication request
    private fun createAuthRequest(paramChallenge: String): String {
        val map = mapOf(
            "request-id" to "0", "param-response" to generateAuthRes(paramChallenge),
            "request" to "authenticate"
        )
        return gson.toJson(map)
    }

    // Generate authentication response using SHA1
    private fun generateAuthRes(paramChallenge: String): String {
        val instance = MessageDigest.getInstance("SHA-1")
        // The digest covers challenge then key, encoded with the platform default charset.
        instance.update(("$paramChallenge$KEY".toByteArray()))
        // SHA-1 yields 20 bytes, which Base64 turns into 28 characters.
        val encryptedData = instance.digest()
        return Base64.getEncoder().encodeToString(encryptedData)
    }

    // Reconnect the WebSocket
    private fun reconnect() {
        // Code 1000 is a normal closure.
        socket.close(1000, "reconnect")
        initSocket()
    }
}
