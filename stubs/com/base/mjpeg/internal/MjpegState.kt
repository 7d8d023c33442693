// Stand-in for the MJPEG screen-streaming library (com.base.*), which no registry serves: a small
// working replacement written from the app's callers (DirectMirroringActivity, the Koin module).
package com.base.mjpeg.internal

import java.net.InetAddress

data class MjpegState(
    /** True while the app should show the screen-capture dialog. */
    val waitingCastPermission: Boolean = false,
    /** True while frames are served. */
    val streaming: Boolean = false,
    /** The addresses the server can be reached at. */
    val netInterfaces: List<NetInterface> = emptyList(),
) {
    data class NetInterface(val name: String, val address: InetAddress)
}
