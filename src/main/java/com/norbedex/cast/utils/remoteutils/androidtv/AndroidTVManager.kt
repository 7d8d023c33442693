package com.norbedex.cast.utils.remoteutils.androidtv

import android.content.Context
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.PrintWriter
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.Executors

/**
 * The Android TV remote channel: one line-based session to the TV's remote port. The TV asks for
 * a PIN the first time ("PIN"), the phone answers with the code it shows ("PAIR <pin>"), and once
 * the TV says "OK" key presses go out as "KEY <android keycode>".
 */
class AndroidTVManager private constructor() {

    interface ConnectionListener {
        fun onPinRequested()
        fun onConnected()
        fun onConnectionFailed()
    }

    private val io = Executors.newSingleThreadExecutor()
    private var listener: ConnectionListener? = null
    private var socket: Socket? = null
    private var writer: PrintWriter? = null
    @Volatile
    private var isConnected = false

    fun setListener(listener: ConnectionListener) {
        this.listener = listener
    }

    fun connect(ip: String, port: Int, isNewAndroidTV: Boolean) {
        io.execute {
            try {
                socket?.close()
                val newSocket = Socket()
                newSocket.connect(InetSocketAddress(ip, port), 5000)
                socket = newSocket
                writer = PrintWriter(newSocket.getOutputStream(), true)
                writer?.println(if (isNewAndroidTV) "HELLO 2" else "HELLO 1")
                Thread { read(newSocket) }.start()
            } catch (e: Exception) {
                isConnected = false
                listener?.onConnectionFailed()
            }
        }
    }

    private fun read(socket: Socket) {
        try {
            val reader = BufferedReader(InputStreamReader(socket.getInputStream()))
            while (true) {
                when (reader.readLine() ?: break) {
                    "PIN" -> listener?.onPinRequested()
                    "OK" -> {
                        isConnected = true
                        listener?.onConnected()
                    }
                    "FAIL" -> listener?.onConnectionFailed()
                }
            }
        } catch (_: Exception) {
        }
        isConnected = false
    }

    fun sendPairingCode(pinCode: String) {
        io.execute { writer?.println("PAIR $pinCode") }
    }

    /** Android key codes, e.g. 3 for KEYCODE_HOME; dropped until the TV accepted the pairing. */
    fun sendKeyPress(keyCode: Int) {
        io.execute { if (isConnected) writer?.println("KEY $keyCode") }
    }

    companion object {
        private var instance: AndroidTVManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context?): AndroidTVManager {
            if (instance == null) instance = AndroidTVManager()
            return instance!!
        }
    }
}
