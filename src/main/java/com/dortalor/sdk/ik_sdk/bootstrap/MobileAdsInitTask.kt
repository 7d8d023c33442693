/*
 * Starts Google Mobile Ads with the application context and an empty completion listener, so run
 * does not wait for initialization to finish. A synchronous throw is caught and logged by its
 * message.
 */
package com.dortalor.sdk.ik_sdk.bootstrap

import android.content.Context
import com.google.android.gms.ads.MobileAds

class MobileAdsInitTask(private val context: Context) {

    suspend fun run() {
        try {
            MobileAds.initialize(context.applicationContext) {
            }
        } catch (t: Throwable) {
            logSdkHandleFunc("MobileAds Initialization") { 
                mobileAdsFailureMessage(t)
            }
        }
    }

    private companion object {
        fun mobileAdsFailureMessage(throwable: Throwable): String {
            return "Init MobileAds failed: ${throwable.message}"
        }
    }
}
