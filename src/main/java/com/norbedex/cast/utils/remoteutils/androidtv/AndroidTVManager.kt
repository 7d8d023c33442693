/*
 * One manager per process, reached through getInstance, runs all connection work on a single io
 * thread. connect opens the remote port, and read handles that port on its own thread. A session
 * the TV ends before its first message starts pair on port + 1. pair stops after the configuration
 * exchange and asks the listener for the code. sendPairingCode then sends the secret, closes the
 * pairing socket and reopens the remote port. isConnected turns true only on a set-active message
 * and gates sendKeyPress; fail clears it and reports onConnectionFailed.
 */
package com.norbedex.cast.utils.remoteutils.androidtv

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import org.bouncycastle.asn1.x500.X500Name
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter
import org.bouncycastle.cert.jcajce.JcaX509v3CertificateBuilder
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.EOFException
import java.io.File
import java.io.InputStream
import java.math.BigInteger
import java.net.InetSocketAddress
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.MessageDigest
import java.security.cert.X509Certificate
import java.security.interfaces.RSAPublicKey
import java.util.Date
import java.util.concurrent.Executors
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.X509TrustManager

/**
 * The Android TV remote channel, the Android TV Remote protocol v2 of the TV's "AndroidTV2"
 * service (the older "AndroidTV" service is spoken to the same way). Both of the TV's ports speak
 * TLS with the phone's own self-signed certificate, made once and kept in the app's files; every
 * message is a protobuf message behind its varint length.
 *
 * The remote port drops a phone it has not paired with; the phone then pairs on the next port:
 * pairing request, options and configuration, after which the TV shows a code. The secret sent back
 * is SHA-256 over both certificates' RSA modulus and exponent (the phone's first) and the code's
 * last four hex symbols; a longer code's first byte (the checksum of the six symbols a TV shows)
 * must equal the secret's first byte. On the remote port the TV's configure and set-active are
 * answered, its pings echoed, and each key press goes out as a key inject of the Android key code.
 */
class AndroidTVManager private constructor(private var context: Context?) {

    /**
     * Called on the io or reader thread, not posted to the main thread, so the listener must move
     * any UI work itself.
     */
    interface ConnectionListener {
        fun onPinRequested()
        fun onConnected()
        fun onConnectionFailed()
    }

    /**
     * Connect, pair, code and key steps are queued here, so they run one at a time in call order.
     * Reading runs on separate threads.
     */
    private val io = Executors.newSingleThreadExecutor()
    private var listener: ConnectionListener? = null
    /**
     * Set by connect; pairing always uses port + 1.
     */
    private var host = ""
    private var port = 0
    /**
     * Open from pair until the secret is accepted, or until fail closes it.
     */
    private var pairing: SSLSocket? = null
    private var remote: SSLSocket? = null
    /**
     * Volatile because the reader thread writes it and the io thread reads it in sendKeyPress.
     */
    @Volatile
    private var isConnected = false

    fun setListener(listener: ConnectionListener) {
        // Replaces any earlier listener; one listener serves the whole process.
        this.listener = listener
    }

    fun connect(ip: String, port: Int, isNewAndroidTV: Boolean) {
        io.execute {
            // Old sockets are closed first. remote is cleared before its close, so the old reader
            // then sees socket !== remote and reports nothing.
            isConnected = false
            pairing?.close()
            remote?.let {
                remote = null
                it.close()
            }
            host = ip
            this.port = port
            openRemote()
        }
    }

    private fun openRemote() {
        // A refused or timed-out connect (5 s) reports failure at once.
        val socket = try {
            open(port)
        } catch (e: Exception) {
            fail()
            return
        }
        remote = socket
        // Reading blocks, so it gets its own thread and io stays free for sends.
        Thread { read(socket) }.start()
    }

    /** The remote port; when the TV ends the session before its first message, pairing starts. */
    private fun read(socket: SSLSocket) {
        // Stays false until one whole message arrives; this tells a TV that drops an unpaired
        // phone apart from a lost session.
        var answered = false
        try {
            val input = socket.inputStream
            while (true) {
                // decode keeps only the first value of each field, so when picks by which field
                // number is present.
                val message = decode(readMessage(input))
                answered = true
                when {
                    // The TV's configure is answered with FEATURES and a device info carrying the
                    // phone's model, manufacturer and package name.
                    message.containsKey(REMOTE_CONFIGURE) -> {
                        val device = field(1, Build.MODEL) + field(2, Build.MANUFACTURER) + field(3, 1) +
                                field(4, "1") + field(5, context?.packageName ?: "") + field(6, "1")
                        send(socket, field(REMOTE_CONFIGURE, field(1, FEATURES) + field(2, device)))
                    }
                    message.containsKey(REMOTE_SET_ACTIVE) -> {
                        send(socket, field(REMOTE_SET_ACTIVE, field(1, FEATURES)))
                        // Only set-active marks the session usable; after configure alone, key
                        // presses are still dropped.
                        isConnected = true
                        listener?.onConnected()
                    }
                    message.containsKey(REMOTE_PING_REQUEST) -> {
                        // Field 1 of the ping is echoed back; a missing value becomes 0.
                        val ping = decode(message[REMOTE_PING_REQUEST] as ByteArray)
                        send(socket, field(REMOTE_PING_RESPONSE, field(1, ping[1] as Long? ?: 0L)))
                    }
                }
            }
        } catch (_: Exception) {
        }
        isConnected = false
        // Only the current socket acts. No answer means the phone is unpaired, so pairing is
        // queued; otherwise the session ended and fail runs. The check is repeated on io, in case
        // connect replaced the socket meanwhile.
        if (!answered && socket === remote) io.execute { pair() }
        else if (socket === remote) io.execute { if (socket === remote) fail() }
    }

    private fun pair() {
        try {
            // Pairing listens one port above the remote, e.g. 6467 for 6466.
            val socket = open(port + 1)
            pairing = socket
            // Each exchange throws unless the TV answers with status 200, so any refusal ends in
            // fail.
            exchange(socket, PAIRING_REQUEST, field(1, "atvremote") + field(2, Build.MODEL))
            // Offers hexadecimal encoding with 6 symbols.
            val hex = field(1, ENCODING_HEXADECIMAL) + field(2, 6)
            val options = exchange(socket, OPTIONS, field(1, hex) + field(3, ROLE_INPUT))
            // Field 1 of the TV's options answer is used when present, otherwise the phone's own
            // offer.
            val encoding = decode(options[OPTIONS] as ByteArray? ?: byteArrayOf())[1] as ByteArray? ?: hex
            exchange(socket, CONFIGURATION, field(1, encoding) + field(2, ROLE_INPUT))
            // The exchange pauses here; the socket stays in pairing until sendPairingCode or fail.
            listener?.onPinRequested()
        } catch (e: Exception) {
            fail()
        }
    }

    fun sendPairingCode(pinCode: String) {
        io.execute {
            // A code that arrives with no pairing in progress is ignored.
            val socket = pairing ?: return@execute
            try {
                // A malformed code or a failed check byte counts as a failed pairing.
                val secret = secret(socket, pinCode) ?: throw EOFException("not the code the TV shows")
                exchange(socket, SECRET, field(1, secret))
                // Once the secret is accepted, the pairing socket is done. The remote port is
                // opened again, and this time the TV should talk.
                socket.close()
                pairing = null
                openRemote()
            } catch (e: Exception) {
                fail()
            }
        }
    }

    private fun secret(socket: SSLSocket, code: String): ByteArray? {
        // Only 4 or 6 hex symbols are accepted; 6 is the length the options ask for.
        if (!code.matches(Regex("[0-9a-fA-F]{4}|[0-9a-fA-F]{6}"))) return null
        // Pairs of symbols become bytes, e.g. "A1B2C3" gives A1 B2 C3 and "1B2C" gives 1B 2C.
        val bytes = code.chunked(2).map { it.toInt(16).toByte() }.toByteArray()
        val digest = MessageDigest.getInstance("SHA-256")
        // Order matters: the phone's certificate first, then the TV's leaf certificate from the
        // TLS session.
        for (certificate in listOf(keyStore().getCertificate(ALIAS), socket.session.peerCertificates[0])) {
            val key = certificate.publicKey as RSAPublicKey
            // Sign bytes are stripped, so each number is hashed as its plain magnitude.
            digest.update(unsigned(key.modulus))
            digest.update(unsigned(key.publicExponent))
        }
        // The code's last two bytes, e.g. B2 C3 of "A1B2C3" or 1B 2C of "1B2C".
        digest.update(bytes, bytes.size - 2, 2)
        val secret = digest.digest()
        // For "A1B2C3" the secret is sent only if the hash starts with A1; otherwise the code was
        // mistyped. Four symbols carry no check.
        return if (bytes.size == 3 && secret[0] != bytes[0]) null else secret
    }

    /**
     * Shared by every failure path; it closes pairing but leaves the remote socket as it is.
     */
    private fun fail() {
        isConnected = false
        pairing?.close()
        pairing = null
        listener?.onConnectionFailed()
    }

    /** Android key codes, e.g. 3 for KEYCODE_HOME; dropped until the TV accepted the pairing. */
    fun sendKeyPress(keyCode: Int) {
        io.execute {
            // Read once, so the check and the send use the same socket.
            val socket = remote
            if (isConnected && socket != null) {
                // Write errors are swallowed here; a broken session ends the reader instead.
                runCatching { send(socket, field(REMOTE_KEY_INJECT, field(1, keyCode) + field(2, DIRECTION_SHORT))) }
            }
        }
    }

    /** A pairing message and the TV's answer, which must have the OK status. */
    private fun exchange(socket: SSLSocket, number: Int, body: ByteArray): Map<Int, Any> {
        // Every pairing message carries field 1 set to 2 and status 200 beside its body field.
        send(socket, field(1, 2) + field(2, STATUS_OK) + field(number, body))
        val answer = decode(readMessage(socket.inputStream))
        // Varints decode as Long, so the status is compared as 200L. A missing status is null and
        // fails too.
        if (answer[2] != STATUS_OK.toLong()) throw EOFException("status ${answer[2]}")
        return answer
    }

    private fun send(socket: SSLSocket, message: ByteArray) {
        // Locked per socket, so the reader's replies and the io thread's key presses cannot mix
        // their bytes.
        synchronized(socket) {
            // Length prefix, then body: a 5-byte message goes out as 05 followed by the 5 bytes.
            socket.outputStream.write(varint(message.size.toLong()) + message)
            socket.outputStream.flush()
        }
    }

    private fun open(port: Int): SSLSocket {
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        // The phone's stored key serves as the client certificate, the same one hashed into the
        // pairing secret.
        keys.init(keyStore(), PASSWORD)
        val tls = SSLContext.getInstance("TLS")
        tls.init(keys.keyManagers, arrayOf(AnyTvCertificate), null)
        val socket = tls.socketFactory.createSocket() as SSLSocket
        // A 5 s connect timeout. Reads have no timeout and block until the TV sends or closes.
        socket.connect(InetSocketAddress(host, port), 5000)
        return socket
    }

    /** The phone's key and self-signed certificate, made on first use and kept in the app's files. */
    private fun keyStore(): KeyStore {
        // Loaded from the file on later calls, so the same key is used across connections and app
        // restarts.
        val file = File(context!!.filesDir, "androidtv_remote.p12")
        val store = KeyStore.getInstance("PKCS12")
        if (file.exists()) {
            file.inputStream().use { store.load(it, PASSWORD) }
            return store
        }
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        // Characters with meaning in a distinguished name are replaced by spaces, so the model
        // string cannot break the name.
        val name = X500Name("CN=atvremote/" + Build.MODEL.replace(Regex("[,+=<>#;\"\\\\]"), " "))
        val now = System.currentTimeMillis()
        // The serial is the creation time; the certificate is valid from a day before creation for
        // 3650 days.
        val holder = JcaX509v3CertificateBuilder(name, BigInteger.valueOf(now), Date(now - DAY), Date(now + 3650 * DAY), name, keys.public)
            .build(JcaContentSignerBuilder("SHA256withRSA").build(keys.private))
        // load(null, null) makes an empty store before the entry is added.
        store.load(null, null)
        store.setKeyEntry(ALIAS, keys.private, PASSWORD, arrayOf(JcaX509CertificateConverter().getCertificate(holder)))
        file.outputStream().use { store.store(it, PASSWORD) }
        return store
    }

    /** The TV's certificate is its own self-signed one; pairing binds it into the secret. */
    @SuppressLint("CustomX509TrustManager", "TrustAllX509TrustManager")
    private object AnyTvCertificate : X509TrustManager {
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
        override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
    }

    companion object {
        private const val ALIAS = "remote"
        private val PASSWORD = "androidtv".toCharArray()
        /**
         * Milliseconds in a day, 86,400,000.
         */
        private const val DAY = 24 * 60 * 60 * 1000L
        private const val STATUS_OK = 200

        // Pairing message fields, options and roles.
        private const val PAIRING_REQUEST = 10
        private const val OPTIONS = 20
        private const val CONFIGURATION = 30
        private const val SECRET = 40
        private const val ENCODING_HEXADECIMAL = 3
        private const val ROLE_INPUT = 1

        // Remote message fields; the feature set the remote announces; a short key press.
        private const val REMOTE_CONFIGURE = 1
        private const val REMOTE_SET_ACTIVE = 2
        private const val REMOTE_PING_REQUEST = 8
        private const val REMOTE_PING_RESPONSE = 9
        private const val REMOTE_KEY_INJECT = 10
        private const val FEATURES = 622
        private const val DIRECTION_SHORT = 3

        /**
         * Not volatile, but every access goes through the synchronized getInstance.
         */
        private var instance: AndroidTVManager? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context?): AndroidTVManager {
            // The application context is kept, never an activity, so the singleton does not hold a
            // screen.
            if (instance == null) instance = AndroidTVManager(context?.applicationContext)
            // A later non-null context replaces the kept one; null leaves it.
            context?.let { instance!!.context = it.applicationContext }
            return instance!!
        }

        private fun unsigned(number: BigInteger): ByteArray = number.toByteArray().let {
            // BigInteger adds a leading zero when the top bit is set, e.g. 255 becomes 00 FF; the
            // zero is dropped to leave FF.
            if (it.size > 1 && it[0] == 0.toByte()) it.copyOfRange(1, it.size) else it
        }

        private fun varint(value: Long): ByteArray {
            val out = ByteArrayOutputStream()
            var rest = value
            // Seven bits per byte, low bits first, with the high bit marking more to come, e.g.
            // 300 becomes AC 02.
            while (rest and 0x7fL.inv() != 0L) {
                out.write((rest and 0x7f or 0x80).toInt())
                rest = rest ushr 7
            }
            out.write(rest.toInt())
            return out.toByteArray()
        }

        /**
         * Wire type 0 key: the field number shifted left by 3, e.g. field 2 gives 0x10.
         */
        private fun field(number: Int, value: Int) = varint((number shl 3).toLong()) + varint(value.toLong())

        private fun field(number: Int, value: Long) = varint((number shl 3).toLong()) + varint(value)

        /**
         * Wire type 2: key, length, then bytes, e.g. field 1 holding "ab" gives 0A 02 61 62.
         */
        private fun field(number: Int, value: ByteArray) = varint((number shl 3 or 2).toLong()) + varint(value.size.toLong()) + value

        /**
         * Strings go out as their UTF-8 bytes.
         */
        private fun field(number: Int, value: String) = field(number, value.toByteArray())

        private fun readVarint(input: InputStream): Long {
            var value = 0L
            var shift = 0
            while (true) {
                val byte = input.read()
                // A stream that closes in the middle of a number throws EOF, which ends the reader
                // loop.
                if (byte < 0) throw EOFException()
                value = value or ((byte and 0x7f).toLong() shl shift)
                if (byte and 0x80 == 0) return value
                shift += 7
            }
        }

        /**
         * Reads the length, then exactly that many bytes; a short stream throws EOFException.
         */
        private fun readMessage(input: InputStream) = ByteArray(readVarint(input).toInt()).also { DataInputStream(input).readFully(it) }

        /** A message's fields by number: the first value of each, a Long or the bytes. */
        private fun decode(message: ByteArray): Map<Int, Any> {
            val input = ByteArrayInputStream(message)
            val fields = mutableMapOf<Int, Any>()
            while (input.available() > 0) {
                val key = readVarint(input).toInt()
                // Wire type 2 is read as length and bytes; every other key is followed by a
                // varint.
                val value: Any = if (key and 7 == 2) readMessage(input) else readVarint(input)
                // A repeated field keeps its first value, e.g. of two field 3 entries only the
                // first is kept.
                if (!fields.containsKey(key ushr 3)) fields[key ushr 3] = value
            }
            return fields
        }
    }
}
