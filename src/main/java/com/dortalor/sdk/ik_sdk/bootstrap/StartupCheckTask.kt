package com.dortalor.sdk.ik_sdk.bootstrap

import com.dortalor.sdk.ik_sdk.billing.IkBillingSecurity
import com.dortalor.sdk.ik_sdk.billing.RemoveAdsProductLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StartupCheckTask {

    suspend fun run(): Boolean {
        // Short-circuits: the remove-ads loader runs only while ads may be shown (no premium
        // package stored); result is true only if the loader returns false.
        return withContext(Dispatchers.IO) { PremiumChecker.isPremium() } && IkBillingSecurity.let {
            withContext(
                Dispatchers.IO
            ) {
                RemoveAdsProductLoader().load()
            }.not()
        }
    }
}
