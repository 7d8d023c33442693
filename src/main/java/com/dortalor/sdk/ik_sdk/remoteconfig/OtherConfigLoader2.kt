/*
 * Loads the other_config_data string from remote config, fills AdConfigCache from it when it
 * parses to a non-empty map, and stores the raw string in preferences.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import com.google.gson.Gson
import com.dortalor.sdk.ik_sdk.config.AdConfigCache
import com.dortalor.sdk.ik_sdk.prefs.WritePrefString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Parses `other_config_data` and stores it.
 */
class OtherConfigLoader2 {
    suspend operator fun invoke(): Result<Result<Unit>> = runCatching {
        // An absent remote config gives an empty string, which Gson parses to null, so the cache
        // stays unchanged while the empty string is still written.
        val data = RemoteConfigRepository.remoteConfig.value?.getString("other_config_data") ?: ""

        // Parsing and saving failures are reported in the inner result.
        runCatching {
            val parsed = Gson().fromJson(data, HashMap::class.java)

            if (parsed != null && parsed.isNotEmpty()) {
                AdConfigCache.adCache = HashMap<Any?, Any?>(parsed)
            }

            withContext(Dispatchers.IO) {
                WritePrefString("other_config_data", data)
            }
        }
    }
}
