/*
 * Runs BillingDeleter on the IO dispatcher, then inserts the given billing details through the
 * DAO.
 */
package com.dortalor.sdk.ik_sdk.database

import com.dortalor.android.sdk.data.dto.sdk.data.UserBillingDetail

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AdDataRepository.BillingInsertTask(billings: ArrayList<UserBillingDetail>): Result<Unit?> =
    runCatching {
        // An exception here skips the insert and comes back as a failed Result.
        withContext(Dispatchers.IO) {
            BillingDeleter()(this)
        }
        getDao()?.insertAllUserBilling(billings)
    }
