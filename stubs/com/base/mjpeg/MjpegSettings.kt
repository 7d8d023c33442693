// Stand-in for the MJPEG screen-streaming library (com.base.*), which no registry serves: a small
// working replacement written from the app's callers (DirectMirroringActivity, the Koin module).
package com.base.mjpeg

import kotlinx.coroutines.flow.Flow

interface MjpegSettings {
    /** The port the MJPEG server listens on. */
    val serverPortFlow: Flow<Int>
}
