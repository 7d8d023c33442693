/*
 * Reads the raw `other_config_data` string, logs whether it is filled, and parses it as a map into
 * `AdConfigCache`. It then persists the raw string to preferences on the IO dispatcher.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import com.google.gson.Gson
import com.dortalor.sdk.ik_sdk.bootstrap.ConditionEvaluator
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.config.AdConfigCache
import com.dortalor.sdk.ik_sdk.prefs.WritePrefString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** Loads `other_config_data` into the ad config cache and stores it. */
internal class OtherConfigLoader(private val json: JSONObject?) {
    suspend operator fun invoke() {
        runCatching {
            // A null JSON object gives an empty string, but a missing key throws and the outer
            // `runCatching` skips everything.
            val cfg = json?.getString("other_config_data") ?: ""
            Logger2.logDebug("IKRemoteDataManager_") { describeOtherConfig(cfg) }
            // Any parse failure skips both the cache update and the preference write.
            runCatching {
                val list = Gson().fromJson(cfg, HashMap::class.java)
                // A null result (Gson returns null for an empty string) or an empty map keeps the
                // previous cache.
                if (list != null && list.isNotEmpty()) {
                    AdConfigCache.adCache = HashMap<Any?, Any?>(list)
                }
                // This still runs when the map was empty, so an empty string can be stored.
                withContext(Dispatchers.IO) { WritePrefString("other_config_data", cfg) }
            }
        }
    }

    private companion object {
        fun describeOtherConfig(cfg: String): String = "getDefaultXml_ otherConfigData=${ConditionEvaluator.describeFilled(cfg.isNotEmpty())}"
    }
}
