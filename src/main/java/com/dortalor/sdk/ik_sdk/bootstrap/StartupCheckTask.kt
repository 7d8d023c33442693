package com.dortalor.sdk.ik_sdk.bootstrap

import com.dortalor.sdk.ik_sdk.billing.IkBillingSecurity
import com.dortalor.sdk.ik_sdk.billing.RemoveAdsProductLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class StartupCheckTask {

    suspend fun run(): Boolean {
        // Short-circuits: the remove-ads loader runs only when StartupInitTaskB returns true;
        // result is true only if the loader returns false.
        return withContext(Dispatchers.IO) { StartupInitTaskB() } && IkBillingSecurity.let {
            withContext(
                Dispatchers.IO
            ) {
                RemoveAdsProductLoader().load()
            }.not()
        }
    }
}
