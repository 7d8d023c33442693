package com.dortalor.sdk.ik_sdk.database

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Existing billing rows are cleared first so the insert replaces them rather than adding to them.
 */
private suspend fun AdDataRepository.BillingInsertTask(billings: ArrayList<UserBilling>): Result<Unit?> =
    runCatching {
        withContext(Dispatchers.IO) {
            BillingDeleter()
        }
        getDao()?.insertAllUserBilling(billings)
    }
