/*
 * Returns the collapsible banner adapter config. A stored backup entry is used when its first ad
 * unit id is non-blank. Otherwise a value read from the SDK data holder and kept in AdConfigCache
 * is returned.
 */
package com.dortalor.sdk.ik_sdk.config

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.adsupport.AdConfigKeys
import com.dortalor.sdk.ik_sdk.database.AdDataRepository

internal class BannerCollapseLoader : BannerCollapseConfigUseCase {
    override suspend operator fun invoke(): IKAdapterDto? {
        // The backup entry is skipped when adData is null or empty, or when its first entry's
        // adUnitId is null or blank.
        val fromRoom = AdDataRepository.getBackupAd()
            ?.adConfigs?.get("banner_collapse_bn")?.takeUnless { it.adData?.firstOrNull()?.adUnitId.isNullOrBlank() }
        if (fromRoom != null) return fromRoom

        // A null result or a thrown lookup leaves the cache null, so the next call reads it again.
        if (AdConfigCache.mrecConfigCache == null) {
            try {
                val key = AdConfigKeys.keyMap["banner_collapse_bn"]
                AdConfigCache.mrecConfigCache =
                    SDKDataHolder.getObjectSdk(key, IKAdapterDto::class.java)
            } catch (_: Throwable) { }
        }
        return AdConfigCache.mrecConfigCache
    }
}
