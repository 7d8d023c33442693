package com.dortalor.sdk.ik_sdk.config

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.adsupport.AdConfigKeys
import com.dortalor.sdk.ik_sdk.database.AdDataRepository

/** Loads the rewarded ad config from the backup ad data first, then falls back to the SDK data holder. */
object RewardConfigLoader {

    suspend fun load(): IKAdapterDto? {
        val remoteConfig = AdDataRepository.getBackupAd()?.adConfigs?.get("reward")
        // The backup reward config is used only when its single adUnitId is non-blank.
        if (!remoteConfig?.adData?.firstOrNull()?.adUnitId.isNullOrBlank()) {
            return remoteConfig
        }

        if (AdConfigCache.rewardConfigCache == null) {
            // Lookup failures become null, and since only a non-null value sticks, a failed read
            // is repeated on the next call.
            AdConfigCache.rewardConfigCache = runCatching {
                SDKDataHolder.getObjectSdk(AdConfigKeys.keyMap["reward"], IKAdapterDto::class.java)
            }.getOrNull()
        }

        return AdConfigCache.rewardConfigCache
    }
}
