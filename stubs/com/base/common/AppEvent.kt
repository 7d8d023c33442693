// Stand-in for the MJPEG screen-streaming library (com.base.*), which no registry serves: a small
// working replacement written from the app's callers (DirectMirroringActivity, the Koin module).
package com.base.common

/**
 * What the app asks of the streaming modules.
 */
sealed class AppEvent {
    data class StartStream(val isRoku: Boolean = false) : AppEvent()
    data object StopStream : AppEvent()
}
