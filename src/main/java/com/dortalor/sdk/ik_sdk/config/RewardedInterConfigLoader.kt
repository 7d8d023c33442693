/*
 * Picks the rewarded-interstitial config from backup ad data when its first unit id is non-blank,
 * and otherwise from the SDK data holder, caching that result.
 */
package com.dortalor.sdk.ik_sdk.config

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.adsupport.AdConfigKeys
import com.dortalor.sdk.ik_sdk.database.AdDataRepository

/** Loads the rewarded-interstitial config from the backup ad data first, then falls back to the SDK data holder. */
object RewardedInterConfigLoader {

    suspend fun load(): IKAdapterDto? {
        val remoteConfig = AdDataRepository.getBackupAd()?.adConfigs?.get("rewarded_inter")
        if (!remoteConfig?.adData?.firstOrNull()?.adUnitId.isNullOrBlank()) {
            return remoteConfig
        }

        // A failed or null read leaves the slot null, so the next call retries the SDK data
        // holder, while a successful read is reused.
        if (AdConfigCache.rewardedInterConfigCache == null) {
            AdConfigCache.rewardedInterConfigCache = runCatching {
                SDKDataHolder.getObjectSdk(AdConfigKeys.keyMap["rewarded_inter"], IKAdapterDto::class.java)
            }.getOrNull()
        }

        return AdConfigCache.rewardedInterConfigCache
    }
}
