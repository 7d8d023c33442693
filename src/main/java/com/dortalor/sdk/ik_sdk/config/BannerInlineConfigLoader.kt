/*
 * Resolves the "banner_inline" ad config, trying the backup ad first and otherwise the SDK data
 * kept in AdConfigCache.bannerConfigCache.
 */
package com.dortalor.sdk.ik_sdk.config

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.adsupport.AdConfigKeys
import com.dortalor.sdk.ik_sdk.database.AdDataRepository

internal object BannerInlineConfigLoader {
    suspend fun load(): IKAdapterDto? {
        val b = AdDataRepository.getBackupAd()
        val fb = b?.adConfigs?.get("banner_inline")
        // The backup entry is returned as is, without touching the cache; an adUnitId of "" falls
        // through, while any non-blank id returns fb.
        if (!fb?.adData?.firstOrNull()?.adUnitId.isNullOrBlank()) return fb
        // No usable backup ad unit: use the SDK config, read once and cached
        return AdConfigCache.bannerConfigCache ?: kotlin.runCatching {
            SDKDataHolder.getObjectSdk(
                AdConfigKeys.keyMap["banner_inline"],
                IKAdapterDto::class.java
            )
        }.getOrNull().also { AdConfigCache.bannerConfigCache = it }
    }
}
