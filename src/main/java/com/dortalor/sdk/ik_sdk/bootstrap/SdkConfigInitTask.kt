/*
 * Loads the general configuration and then the ads configuration through IKSdkController with the
 * application context. Both calls share one try, so if initConfig throws, initAdsConfig is skipped
 * and only the failure message is logged.
 */
package com.dortalor.sdk.ik_sdk.bootstrap

import android.content.Context
import com.dortalor.android.sdk.IKSdkController

class SdkConfigInitTask(private val context: Context) {

    suspend fun run() {
        try {
            val manager = IKSdkController
            manager.initConfig(context.applicationContext)
            manager.initAdsConfig(context.applicationContext)
        } catch (t: Throwable) {
            logSdkHandleFunc("SDK Initialization") { sdkConfigFailureMessage(t) }
        }
    }

    private companion object {
        fun sdkConfigFailureMessage(throwable: Throwable): String {
            return "Init SDKConfig failed: ${throwable.message}"
        }
    }
}
