/*
 * Parses the `purchase_user_ignore` JSON array into `UserBillingDetail` entries, logs whether any
 * were found, and inserts a non-empty list through `BillingInsertTask` on the IO dispatcher. The
 * insert happens only if the ad data repository holds a value. Bad or missing JSON content yields
 * an empty list instead of an error.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import com.dortalor.android.sdk.data.dto.sdk.data.UserBillingDetail

import com.dortalor.sdk.ik_sdk.database.AdDataRepository

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dortalor.sdk.ik_sdk.bootstrap.ConditionEvaluator
import com.dortalor.sdk.ik_sdk.database.BillingInsertTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** Loads the ignored purchase users from `purchase_user_ignore`. */
internal class UserBillingLoader(private val json: JSONObject?) {
    suspend operator fun invoke() {
        runCatching {
            // A missing key throws from `getString`, so the outer `runCatching` ends the load
            // before anything is logged.
            val listUserStr = json?.getString("purchase_user_ignore") ?: ""
            val listUserLocal = try {
                // The anonymous `TypeToken` keeps the element type so Gson builds
                // `UserBillingDetail` objects. An empty string parses to null and falls back to an
                // empty list.
                Gson().fromJson<ArrayList<UserBillingDetail>?>(listUserStr, object : TypeToken<ArrayList<UserBillingDetail>>() {}.type)
                    ?: arrayListOf()
            } catch (_: Exception) {
                arrayListOf()
            }
            RemoteConfigRepository.log("getDefaultXml") { describeUserBilling(listUserLocal) }
            // An empty list skips the insert, so existing stored entries are left untouched.
            if (listUserLocal.isNotEmpty() && RemoteConfigRepository.adDataRepository.value != null) {
                withContext(Dispatchers.IO) { AdDataRepository.BillingInsertTask(listUserLocal) }
            }
        }
    }

    private companion object {
        /**
         * Logs only whether the list has entries, never the user details themselves.
         */
        fun describeUserBilling(list: ArrayList<*>): String =
            "getUserBilling=${ConditionEvaluator.describeFilled(list.isNotEmpty())}"
    }
}
