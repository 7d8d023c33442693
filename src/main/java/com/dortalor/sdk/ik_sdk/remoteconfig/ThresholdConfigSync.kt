/*
 * Checks the prod_data_threshold_config remote config string by parsing it into
 * IKSdkAdjustRevenueThresholdConfig, and only when that yields an object writes the raw string to
 * preferences on the IO dispatcher; exceptions become a failed Result.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkAdjustRevenueThresholdConfig
import com.dortalor.sdk.ik_sdk.prefs.WritePrefString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stores the prod_data_threshold_config value from remote config when it parses as a threshold config.
 */
internal object ThresholdConfigSync {
    suspend fun run(): Result<Unit> {
        return runCatching {
            val configJson = (RemoteConfigRepository.remoteConfig.value)?.getString("prod_data_threshold_config")
            if (!configJson.isNullOrBlank()) {
                // The parsed object is discarded: it serves only as a check, and the unchanged
                // JSON text is what gets stored.
                if (SDKDataHolder.getObject(configJson, IKSdkAdjustRevenueThresholdConfig::class.java) != null) {
                    withContext(Dispatchers.IO){
                        WritePrefString("prod_data_threshold_config",configJson)
                    }
                }
            }
        }
    }
}
