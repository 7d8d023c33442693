package com.dortalor.sdk.ik_sdk.config

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.adsupport.AdConfigKeys
import com.dortalor.sdk.ik_sdk.database.AdDataRepository

/** Loads the app-open ad config from the backup ad data first, then falls back to the SDK data holder. */
object OpenConfigLoader {

    suspend fun load(): IKAdapterDto? {
        val remoteConfig = AdDataRepository.getBackupAd()?.adConfigs?.get("open")
        // A backup with a blank or absent single adUnitId is ignored in favour of the holder
        // config.
        if (!remoteConfig?.adData?.firstOrNull()?.adUnitId.isNullOrBlank()) {
            return remoteConfig
        }

        if (AdConfigCache.openConfigCache == null) {
            // Errors while reading the holder become null, and a null result leaves the cache
            // empty so the next call retries.
            AdConfigCache.openConfigCache = runCatching {
                SDKDataHolder.getObjectSdk(AdConfigKeys.keyMap["open"], IKAdapterDto::class.java)
            }.getOrNull()
        }

        return AdConfigCache.openConfigCache
    }
}
