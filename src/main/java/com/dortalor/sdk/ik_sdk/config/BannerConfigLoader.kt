/*
 * Chooses the plain "banner" ad config: the backup ad's entry if its first unit id is filled,
 * otherwise the SDK copy stored in AdConfigCache.splashConfigCache.
 */
package com.dortalor.sdk.ik_sdk.config

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.adsupport.AdConfigKeys
import com.dortalor.sdk.ik_sdk.database.AdDataRepository

internal object BannerConfigLoader {
    suspend fun load(): IKAdapterDto? {
        val b = AdDataRepository.getBackupAd()
        val banner = b?.adConfigs?.get("banner")
        if (!banner?.adData?.firstOrNull()?.adUnitId.isNullOrBlank()) return banner
        // No usable backup ad unit: use the SDK config, read once and cached
        return AdConfigCache.splashConfigCache ?: kotlin.runCatching {
            // This function never refreshes a non-null cached value; it only reads the SDK when
            // the cache field is null.
            SDKDataHolder.getObjectSdk(
                AdConfigKeys.keyMap["banner"],
                IKAdapterDto::class.java
            )
        }.getOrNull().also { AdConfigCache.splashConfigCache = it }
    }
}
