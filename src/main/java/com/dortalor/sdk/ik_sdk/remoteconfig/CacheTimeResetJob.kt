/*
 * Writes -1 under the "cache_ads_time" preference key, switching to the IO dispatcher for the
 * write.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import com.dortalor.sdk.ik_sdk.prefs.WritePrefLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class CacheTimeResetJob {

    suspend fun run() {
        withContext(Dispatchers.IO)  {
            WritePrefLong("cache_ads_time", -1L)
        }
    }
}
