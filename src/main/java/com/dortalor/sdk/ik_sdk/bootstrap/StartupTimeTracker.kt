package com.dortalor.sdk.ik_sdk.bootstrap

import android.content.Context

/** Subscribes to the duration-specific topic and to the base `ikn_sdk_tp` topic. */
class StartupTimeTracker(private val context: Context) {

    fun track() {
        runCatching {
            val duration = ConditionEvaluator.daysSinceInstall(context)
            // A duration of zero or below means none is known, so no duration topic is sent.
            if (duration > 0L) {
                PremiumChecker.sendTopic("ikn_sdk_tp_$duration")
            }
        }

        // Always subscribed, whether or not a duration is known.
        runCatching {
            // A separate runCatching means a failure in the duration step does not stop this
            // subscription.
            PremiumChecker.sendTopic("ikn_sdk_tp")
        }
    }
}
