/*
 * Starts the Mobile Ads SDK unless a stored boolean preference says a start was already requested;
 * in that case it only logs and returns. Reading the preference, writing it and initializing all
 * run on the IO dispatcher.
 */
package com.dortalor.sdk.ik_sdk.config

import com.dortalor.android.sdk.IKSdkController

import com.google.android.gms.ads.MobileAds
import com.dortalor.sdk.ik_sdk.prefs.ReadPrefBoolean
import com.dortalor.sdk.ik_sdk.prefs.WritePrefBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CmpInitializer(private val owner: IKSdkController) : CmpInitializeSdkUseCase {
    companion object {
        private fun cmpStartLog() = "cmp init sdk start request =true"
    }

    override suspend operator fun invoke() {
        val isRequest = withContext(Dispatchers.IO) {
            ReadPrefBoolean("key_cmp_status", false)
        }
        if (isRequest) {
            owner.showLogSdk("initializeMobileAdsSdk", ::cmpStartLog)
            return
        }
        // The flag is set before initializing. If the context is null or initialize throws, later
        // calls still return early without starting the SDK.
        withContext(Dispatchers.IO) {
            WritePrefBoolean("key_cmp_status", true)
        }
        withContext(Dispatchers.IO) {
            AppContextHolder.context?.let { MobileAds.initialize(it) }
        }
    }
}
