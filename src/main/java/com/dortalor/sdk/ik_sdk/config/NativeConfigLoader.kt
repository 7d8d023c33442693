/*
 * Resolves the native ad config in three tiers: backup ad data with a usable first ad unit, then
 * the cached SDK-held object, then NativeAdConfigLoader on the Default dispatcher.
 */
package com.dortalor.sdk.ik_sdk.config

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.adsupport.AdConfigKeys
import com.dortalor.sdk.ik_sdk.database.AdDataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Loads the native ad config from the backup ad data first, then falls back to the SDK data holder. */
object NativeConfigLoader {

    suspend fun load(): IKAdapterDto? {
        val remoteConfig = AdDataRepository.getBackupAd()?.adConfigs?.get("native")
        // Backup config wins only if its first adData entry has a non-blank adUnitId; a missing
        // map, an empty list or a blank id falls through.
        if (!remoteConfig?.adData?.firstOrNull()?.adUnitId.isNullOrBlank()) {
            return remoteConfig
        }

        if (AdConfigCache.nativeConfigCache == null) {
            AdConfigCache.nativeConfigCache = runCatching {
                SDKDataHolder.getObjectSdk(AdConfigKeys.keyMap["native"], IKAdapterDto::class.java)
            }.getOrNull()
        }

        return AdConfigCache.nativeConfigCache ?: withContext(Dispatchers.Default) {
            NativeAdConfigLoader.load()
        }
    }
}
