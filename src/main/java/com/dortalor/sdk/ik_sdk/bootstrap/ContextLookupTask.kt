package com.dortalor.sdk.ik_sdk.bootstrap

import android.content.Context

/**
 * Delegate to PremiumChecker for actual lookup.
 */
internal class ContextLookupTask(private val context: Context) {
    /**
     * Suspends for as long as PremiumChecker.lookup does.
     */
    suspend fun run() = PremiumChecker.lookup(context)
}
