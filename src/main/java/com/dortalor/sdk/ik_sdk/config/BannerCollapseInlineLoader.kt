/*
 * Resolves the "banner_collapse_inline" ad config: a backup entry with a filled first ad unit id
 * wins, otherwise the SDK copy kept in AdConfigCache.appOpenConfigCache is used.
 */
package com.dortalor.sdk.ik_sdk.config

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.adsupport.AdConfigKeys
import com.dortalor.sdk.ik_sdk.database.AdDataRepository

internal object BannerCollapseInlineLoader {
    suspend fun load(): IKAdapterDto? {
        val b = AdDataRepository.getBackupAd()
        val fb = b?.adConfigs?.get("banner_collapse_inline")
        if (!fb?.adData?.firstOrNull()?.adUnitId.isNullOrBlank()) return fb
        // No usable backup ad unit: use the SDK config, read once and cached
        return AdConfigCache.appOpenConfigCache ?: kotlin.runCatching {
            // Parse failures are swallowed into null, and that null is stored too, so the cache
            // stays empty and the next call reads the SDK again.
            SDKDataHolder.getObjectSdk(
                AdConfigKeys.keyMap["banner_collapse_inline"],
                IKAdapterDto::class.java
            )
        }.getOrNull()
            .also {
                AdConfigCache.appOpenConfigCache = it
            }
    }
}
