/*
 * Copies the remote cache_config JSON into prefs as cache_ads_dto and stamps cache_ads_time with
 * the current time. Any failure is returned inside the Result instead of thrown.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import com.dortalor.sdk.ik_sdk.prefs.WritePrefLong
import com.dortalor.sdk.ik_sdk.prefs.WritePrefString

internal class CacheConfigSaver {
    suspend fun load(): Result<Unit> = runCatching {
        // A null remote config instance reads as an empty string.
        val json = RemoteConfigRepository.remoteConfig.value?.getString("cache_config") ?: ""
        // A blank or absent config leaves the stored copy and timestamp unchanged.
        if (json.isBlank()) {
            return@runCatching
        }

        WritePrefString("cache_ads_dto", json)

        // The timestamp is written only after the JSON is stored.
        val nowAsMilliseconds = System.currentTimeMillis()
        WritePrefLong("cache_ads_time", nowAsMilliseconds)
    }
}
