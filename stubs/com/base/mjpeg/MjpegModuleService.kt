// Stand-in for the MJPEG screen-streaming library (com.base.*), which no registry serves: a small
// working replacement written from the app's callers (DirectMirroringActivity, the Koin module).
package com.base.mjpeg

import android.content.Context

/**
 * The host side of a streaming run: the context that screen capture is asked of.
 */
class MjpegModuleService(val context: Context)
