// Stand-in for the MJPEG screen-streaming library (com.base.*), which no registry serves: a small
// working replacement written from the app's callers (DirectMirroringActivity, the Koin module).
package com.base.mjpeg.internal

import android.content.Intent

sealed class MjpegEvent {
    /** Ask for screen capture, then stream. */
    data object StartStream : MjpegEvent()
    /** The capture dialog granted; the intent is its result data. */
    data class StartProjection(val intent: Intent) : MjpegEvent()
    data object CastPermissionsDenied : MjpegEvent()
    data object StopStream : MjpegEvent()
}
