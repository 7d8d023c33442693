/*
 * Resolves the "native" ad config from the backup ad when its first ad unit id is filled,
 * otherwise from the SDK, keeping that result in AdConfigCache.nativeConfigCache.
 */
package com.dortalor.sdk.ik_sdk.config

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.adsupport.AdConfigKeys
import com.dortalor.sdk.ik_sdk.database.AdDataRepository

internal object NativeAdConfigLoader {
    suspend fun load(): IKAdapterDto? {
        val b = AdDataRepository.getBackupAd()
        val fb = b?.adConfigs?.get("native")
        if (!fb?.adData?.firstOrNull()?.adUnitId.isNullOrBlank()) return fb
        // No usable backup ad unit: use the SDK config, read once and cached
        return AdConfigCache.nativeConfigCache ?: kotlin.runCatching {
            // A null result, whether from a failure or an absent config, is written to the cache
            // too, leaving it empty so the next call tries the SDK again.
            SDKDataHolder
                .getObjectSdk(
                    AdConfigKeys.keyMap["native"],
                    IKAdapterDto::class.java
                )
        }.getOrNull().also { AdConfigCache.nativeConfigCache = it }
    }
}
