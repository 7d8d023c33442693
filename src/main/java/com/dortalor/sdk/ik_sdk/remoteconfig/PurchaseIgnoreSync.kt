/*
 * Reads the purchase_user_ignore JSON array from the current remote config and parses it into
 * UserBillingDetail records. When the list has entries and an ad data repository is set, it passes
 * them to AdDataRepository.BillingInsertTask on the IO dispatcher. Any exception escaping the
 * block is returned as a failed Result.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import com.dortalor.android.sdk.data.dto.sdk.data.UserBillingDetail

import com.dortalor.sdk.ik_sdk.database.AdDataRepository

import com.google.gson.Gson
import com.dortalor.android.sdk.core.firebase.IKRemoteDataManagerGetDataRemoteConfigListUser
import com.dortalor.sdk.ik_sdk.database.BillingInsertTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the purchase_user_ignore list from remote config and stores it when it is not empty.
 */
internal object PurchaseIgnoreSync {
    suspend fun run(): Result<Unit> {
        return runCatching {
            // With no remote config loaded the string is empty, Gson returns null for it, and the
            // list ends up empty.
            val json = (RemoteConfigRepository.remoteConfig.value)?.getString("purchase_user_ignore").orEmpty()
            // Malformed JSON falls back to an empty list
            val parsed = try {
                val listType = IKRemoteDataManagerGetDataRemoteConfigListUser().type
                Gson().fromJson<ArrayList<UserBillingDetail>>(json, listType)
            } catch (e: Exception) {
                null
            } ?: arrayListOf()
            if (parsed.isNotEmpty() && RemoteConfigRepository.adDataRepository.value != null) {
                withContext(Dispatchers.IO){
                    AdDataRepository.BillingInsertTask(parsed)
                }
            }
        }
    }
}
