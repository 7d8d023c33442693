/*
 * Loads all user billing rows, and a failed query or absent DAO becomes an empty collection
 * instead of null.
 */
package com.dortalor.sdk.ik_sdk.database

import kotlinx.coroutines.CoroutineScope

internal class BillingLoader {
    suspend operator fun invoke(scope: CoroutineScope) =
        runCatching {
            AdDataRepository.getDao()?.getAllUserBilling()
        }.getOrNull().orEmpty()
}
