/*
 * Forwards debug messages to Logger2 with the tag unchanged and the message lambda passed through.
 */
package com.dortalor.sdk.ik_sdk.utils

import com.dortalor.sdk.ik_sdk.bootstrap.Logger2

/** The SDK's debug log, under the name the native full-screen controller uses. */
internal object SdkLogger {
    fun log(tag: String, message: () -> String) = Logger2.logDebug(tag, message)
}
