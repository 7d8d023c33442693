// Stand-in for the MJPEG screen-streaming library (com.base.*), which no registry serves: a small
// working replacement written from the app's callers (DirectMirroringActivity, the Koin module).
package com.base.mjpeg.internal

import android.content.Context
import java.net.Inet4Address
import java.net.InetAddress
import java.net.NetworkInterface

/**
 * Lists the addresses of this device that a TV on the local network can reach; the loopback
 * address when there is none.
 */
class NetworkHelper(@Suppress("unused") private val context: Context) {
    fun getNetInterfaces(): List<MjpegState.NetInterface> {
        val found = runCatching {
            NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
                .filter { it.isUp && !it.isLoopback }
                .flatMap { netInterface ->
                    netInterface.inetAddresses.toList()
                        .filter { it is Inet4Address && it.isSiteLocalAddress }
                        .map { MjpegState.NetInterface(netInterface.name, it) }
                }
        }.getOrDefault(emptyList())
        return found.ifEmpty { listOf(MjpegState.NetInterface("lo", InetAddress.getLoopbackAddress())) }
    }
}
