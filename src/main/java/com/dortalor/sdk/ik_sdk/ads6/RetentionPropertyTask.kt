/*
 * Reports the number of days since install to Firebase Analytics as the "ik_retention" user
 * property, sent as a decimal string.
 */
package com.dortalor.sdk.ik_sdk.ads6

import android.app.Activity
import com.google.firebase.analytics.FirebaseAnalytics
import com.dortalor.sdk.ik_sdk.bootstrap.ConditionEvaluator

/**
 * Computes retention days and sends Firebase Analytics user property.
 */
class RetentionPropertyTask(private val activity: Activity?) {
    suspend fun run() {
        try {
            // With a null activity, days falls back to 0, but the next let skips sending, so
            // nothing is reported.
            val days = activity?.let { ConditionEvaluator.daysSinceInstall(it) } ?: 0L
            activity?.let { act ->
                FirebaseAnalytics.getInstance(act).setUserProperty(
                    "ik_retention",
                    days.toString()
                )
            }
        } catch (e: Exception) {
            // Any exception is printed and swallowed, so run never throws.
            e.printStackTrace()
        }
    }
}
