package com.norbedex.cast.utils.remoteutils.firetv

import android.app.Activity
import com.tananaev.adblib.AdbConnection
import com.tananaev.adblib.AdbCrypto
import java.io.File
import java.net.InetSocketAddress
import java.net.Socket

/**
 * Fire TV over ADB on the network (port 5555, adblib). The phone's RSA key is kept in the app's
 * files so the TV asks to allow it only once.
 */
class FireTVManager(private val activity: Activity) {

    interface AdbConnectionListener {
        fun onConnected()
        fun onFailed()
    }

    @Volatile
    var adbConnection: AdbConnection? = null
        private set
    private var listener: AdbConnectionListener? = null
    @Volatile
    private var result: Boolean? = null

    /** The listener hears the outcome, also when the connection finished before it was set. */
    fun setListener(listener: AdbConnectionListener) {
        this.listener = listener
        result?.let { report(it) }
    }

    fun createConnection(ip: String?) {
        Thread {
            try {
                val socket = Socket()
                socket.connect(InetSocketAddress(ip, 5555), 5000)
                val connection = AdbConnection.create(socket, crypto())
                connection.connect()
                adbConnection = connection
                finish(true)
            } catch (e: Exception) {
                finish(false)
            }
        }.start()
    }

    private fun crypto(): AdbCrypto {
        val base64 = AndroidBase64()
        val privateKey = File(activity.filesDir, "adb_private.key")
        val publicKey = File(activity.filesDir, "adb_public.key")
        if (privateKey.exists() && publicKey.exists()) {
            return AdbCrypto.loadAdbKeyPair(base64, privateKey, publicKey)
        }
        val crypto = AdbCrypto.generateAdbKeyPair(base64)
        crypto.saveAdbKeyPair(privateKey, publicKey)
        return crypto
    }

    private fun finish(isConnected: Boolean) {
        result = isConnected
        report(isConnected)
    }

    private fun report(isConnected: Boolean) {
        val current = listener ?: return
        activity.runOnUiThread { if (isConnected) current.onConnected() else current.onFailed() }
    }
}
