/*
 * Parses the max_mediation_config string of a JSON object into a list of IKMAXConfig with a Gson
 * type token and stores it in MediationConfigHolder. A null object or a blank value stores
 * nothing.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import com.google.gson.reflect.TypeToken
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.IKMAXConfig
import com.dortalor.sdk.ik_sdk.adapter.MediationConfigHolder
import org.json.JSONObject

/** Loads `max_mediation_config` (one entry per network: aps, bigo, ...) into the MAX mediation state. */
internal class MediationConfigLoader(private val json: JSONObject?) {
    suspend operator fun invoke() {
        // A missing key or a bad list leaves the held configs as they were.
        runCatching {
            // getString throws when the key is absent; runCatching absorbs that.
            val cfg = json?.getString("max_mediation_config").orEmpty()
            if (cfg.isNotBlank()) {
                @Suppress("UNCHECKED_CAST")
                MediationConfigHolder.mediationConfigs =
                    SDKDataHolder.getObjectSdk(cfg, object : TypeToken<List<IKMAXConfig>>() {}.type) as List<IKMAXConfig>?
            }
        }
    }
}
