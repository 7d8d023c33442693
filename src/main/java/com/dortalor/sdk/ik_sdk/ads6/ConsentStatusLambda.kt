/*
 * Records the current canRequestAds result as true or false under key_cmp_status, moving the
 * preference write onto Dispatchers.IO.
 */
package com.dortalor.sdk.ik_sdk.ads6

import com.google.android.ump.ConsentInformation
import com.dortalor.sdk.ik_sdk.prefs.WritePrefBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Lưu trạng thái canRequestAds vào prefs (background thread).
 */
internal suspend fun ConsentInformation.consentStatusLambda() {
    // Both branches write the same key, so a later false overwrites an earlier true.
    if (this.canRequestAds()) {
        withContext(Dispatchers.IO) {
            WritePrefBoolean("key_cmp_status", true)
        }
    } else {
        withContext(Dispatchers.IO) {
            WritePrefBoolean("key_cmp_status", false)
        }
    }
}
