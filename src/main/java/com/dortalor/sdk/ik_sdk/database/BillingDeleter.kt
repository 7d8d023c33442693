/*
 * Clears every user billing row and returns the outcome as a Result instead of throwing.
 */
package com.dortalor.sdk.ik_sdk.database

import kotlinx.coroutines.CoroutineScope

internal class BillingDeleter {
    suspend operator fun invoke(scope: CoroutineScope): Result<Unit?> {
        return runCatching {
            AdDataRepository.getDao()?.deleteAllUserBilling()
        }
    }
}
