/*
 * Reads the Adjust advertising id through a callback and, the first time a non-blank id arrives,
 * sets it as the user id in Firebase Analytics and IronSource, logs a filtered user_id event and
 * saves it in DataPrefs. run only registers the callback and returns, and setAdjustId does the
 * work when Adjust answers. A companion AtomicBoolean shared by all instances lets only one call
 * propagate an id, and nothing shown resets it.
 */
package com.dortalor.sdk.ik_sdk.bootstrap

import android.content.Context
import android.os.Bundle
import com.adjust.sdk.Adjust
import com.google.firebase.analytics.FirebaseAnalytics
import com.dortalor.sdk.ik_sdk.analytics.AnalyticsTracker
import com.dortalor.sdk.ik_sdk.prefs.DataPrefs
import com.ironsource.mediationsdk.IronSource
import kotlinx.coroutines.CoroutineScope

internal class AdjustIdSetter(private val context: Context) {

    suspend fun run(scope: CoroutineScope) {
        // Only failures while registering the callback are swallowed here, because the id itself
        // arrives later.
        runCatching {
            Adjust.getAdid { level ->
                setAdjustId(scope, context, level)
            }
        }
    }

    companion object {
        private val userIdSet = java.util.concurrent.atomic.AtomicBoolean(false)

        fun setAdjustId(scope: CoroutineScope, context: Context, level: String?) {
            runCatching {
                logSdkHandleFunc("AdjustConfig", ::adjustNullMessage)
                if (!level.isNullOrBlank()) {
                    logSdkHandleFunc("AdjustConfig", ::adjustReadyMessage)
                    // Only the first non-blank id is propagated
                    if (userIdSet.compareAndSet(false, true)) {
                        // This call has no guard of its own, unlike the steps after it. If it
                        // throws, the outer runCatching skips the rest, and since the flag is
                        // already set, no later id retries.
                        FirebaseAnalytics.getInstance(context).setUserId(level)
                        runCatching { IronSource.setUserId(level) }
                        try {
                            val bundle = Bundle().apply {
                                putString("id", level)
                            }
                            AnalyticsTracker.logEventFiltered("user_id", bundle)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        runCatching { DataPrefs.putString("user_id", level) }
                        logSdkHandleFunc("AdjustConfig") { adjustCallMessage(level) }
                    }
                }
            }
        }

        private fun adjustNullMessage(): String {
            return "setAdjustID null"
        }

        private fun adjustReadyMessage(): String {
            return "setAdjustID ready"
        }

        private fun adjustCallMessage(level: String?): String {
            return "setAdjustID call set =$level"
        }
    }
}
