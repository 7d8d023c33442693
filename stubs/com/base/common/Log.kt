// Stand-in for the MJPEG screen-streaming library (com.base.*), which no registry serves: a small
// working replacement written from the app's callers (DirectMirroringActivity, the Koin module).
package com.base.common

import android.util.Log

/**
 * Logs the message under the caller's class name.
 */
fun Any.getLog(message: String? = ""): String {
    val text = "${javaClass.simpleName}: $message"
    Log.d("Streaming", text)
    return text
}
