package com.dortalor.sdk.ik_sdk.billing

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Runs the owner's validation on the IO dispatcher.
 */
internal class BackgroundTask(private val owner: PurchaseCache) {
    suspend fun run() {
        // Suspends the caller until validation completes; exceptions from validation propagate.
        withContext(Dispatchers.IO) { owner.performValidation() }
    }
}
