/*
 * Parses the backup ad config under `sdk_data_default_config`, logs whether it was filled, and
 * hands a non-null result to `BackupAdReplacer` on the IO dispatcher. It does this only once the
 * ad data repository holds a value.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import com.dortalor.sdk.ik_sdk.database.AdDataRepository

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBackupAdDto
import com.dortalor.sdk.ik_sdk.bootstrap.ConditionEvaluator
import com.dortalor.sdk.ik_sdk.database.BackupAdReplacer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** Loads the backup ad config from `sdk_data_default_config`. */
internal class DefaultConfigLoader(private val json: JSONObject?) {
    suspend operator fun invoke() {
        runCatching {
            val raw = json?.getString("sdk_data_default_config")
            // Parse errors become null here, so the log line below still runs and reports the
            // config as empty.
            val dto = try {
                SDKDataHolder.getObjectSdk(raw, IKSdkBackupAdDto::class.java)
            } catch (_: Exception) {
                null
            }
            RemoteConfigRepository.log("getDefaultXml") { describeDto(dto) }
            if (dto != null && RemoteConfigRepository.adDataRepository.value != null) {
                withContext(Dispatchers.IO) { AdDataRepository.BackupAdReplacer(dto) }
            }
        }
    }

    internal companion object {
        /**
         * Reports presence only, never the DTO's contents, e.g. "getOther=" followed by the filled
         * or empty wording for `has`.
         */
        fun describeDto(dto: IKSdkBackupAdDto?): String {
            val has = dto != null
            return "getOther=${ConditionEvaluator.describeFilled(has)}"
        }
    }
}
