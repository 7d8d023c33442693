/*
 * Starts a remote-config fetch when the cached ads config says it is due, and at most once a
 * minute. The cached DTO and its save time are read from preferences on the IO dispatcher. A fetch
 * is started when the cache asks for a forced update or is older than its own cacheTime. Any
 * exception is swallowed by runCatching.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import com.google.gson.Gson
import com.dortalor.android.sdk.data.dto.sdk.data.CacheConfigDto
import com.dortalor.sdk.ik_sdk.prefs.ReadPrefLong
import com.dortalor.sdk.ik_sdk.prefs.ReadPrefString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CacheConfigLoader {

    suspend fun load() {
        runCatching {
            val currentTime = System.currentTimeMillis()
            // Fetch at most once per minute
            if (currentTime - RemoteConfigRepository.lastFetchTime < 60_000L) {
                // Non-local return from load(); for example, a call 30,000 ms after the last fetch
                // ends here.
                return
            }

            // A parse failure gives null, and a null cache never triggers a fetch.
            val adsCache = try {
                val json: String = withContext(Dispatchers.IO) { ReadPrefString("cache_ads_dto") }
                Gson().fromJson(json, CacheConfigDto::class.java)
            } catch (e: Exception) {
                null
            }
            val lastConfigUpdateTimestamp: Long = withContext(Dispatchers.IO) { ReadPrefLong("cache_ads_time", -1L) }
            // cacheTime is in seconds: 3600 becomes 3,600,000 ms. A missing save time defaults to
            // -1, so the age check passes.
            if (adsCache != null && (adsCache.forgeUpdate || currentTime - lastConfigUpdateTimestamp > (adsCache.cacheTime * 1000))) {
                // Set before fetching so a second call within the minute is skipped.
                RemoteConfigRepository.lastFetchTime = System.currentTimeMillis()

                val listener = RemoteConfigListener()
                val remote = RemoteConfigRepository.firebaseRemote
                remote.addCompleteListener(listener)
                remote.fetchRemoteData()
            }
        }
    }
}
