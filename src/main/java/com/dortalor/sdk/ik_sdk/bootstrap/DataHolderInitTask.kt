/*
 * Initializes the SDKDataHolder singleton and then calls pxx on FFun. A failure in initialize is
 * caught and logged with its message.
 */
package com.dortalor.sdk.ik_sdk.bootstrap

import com.dortalor.android.sdk.core.SDKDataHolder

class DataHolderInitTask {

    suspend fun run() {
        try {
            SDKDataHolder.initialize()
            val holder = SDKDataHolder.FFun
            // This nested guard keeps an exception from pxx away from the outer catch, so that
            // failure is never logged.
            runCatching { holder.pxx() }
        } catch (t: Throwable) {
            logSdkHandleFunc("SDKDataHolder Initialization") { 
                dataHolderFailureMessage(t)
            }
        }
    }

    private companion object {
        fun dataHolderFailureMessage(throwable: Throwable): String {
            return "Init SDKDataHolder failed: ${throwable.message}"
        }
    }
}
