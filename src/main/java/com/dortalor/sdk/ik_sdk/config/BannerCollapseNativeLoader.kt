/*
 * Chooses the "banner_collapse_native" ad config from the backup ad when its first unit id is
 * non-blank, otherwise from SDK data cached in AdConfigCache.fallbackConfigCache.
 */
package com.dortalor.sdk.ik_sdk.config

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.adsupport.AdConfigKeys
import com.dortalor.sdk.ik_sdk.database.AdDataRepository

internal object BannerCollapseNativeLoader {
    suspend fun load(): IKAdapterDto? {
        // The backup is fetched on every call, so a backup saved later takes over even after the
        // SDK copy is cached.
        val b = AdDataRepository.getBackupAd()
        val fb = b?.adConfigs?.get("banner_collapse_native")
        if (!fb?.adData?.firstOrNull()?.adUnitId.isNullOrBlank()) return fb
        // No usable backup ad unit: use the SDK config, read once and cached
        return AdConfigCache.fallbackConfigCache ?: kotlin.runCatching {
            SDKDataHolder.getObjectSdk(AdConfigKeys.keyMap["banner_collapse_native"], IKAdapterDto::class.java)
        }.getOrNull().also { AdConfigCache.fallbackConfigCache = it }
    }
}
