/*
 * Saves whether ads may be requested, as reported by the UMP consent information, as a boolean
 * preference written on the IO dispatcher.
 */
package com.dortalor.sdk.ik_sdk.ads6

import com.google.android.ump.ConsentInformation
import com.dortalor.sdk.ik_sdk.prefs.WritePrefBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the consent status and persists it to "key_cmp_status".
 */
class ConsentCheckTask(private val consentInfo: ConsentInformation) {
    suspend fun run() {
        // Both branches write the same key, so the latest run wins.
        if (consentInfo.canRequestAds()) {
            withContext(Dispatchers.IO) {
                WritePrefBoolean("key_cmp_status", true)
            }
        } else {
            withContext(Dispatchers.IO) {
                WritePrefBoolean("key_cmp_status", false)
            }
        }
    }
}
