/*
 * Resolves the "inter" ad config: a backup ad entry with a non-blank first unit id wins, otherwise
 * the SDK config is used and cached in AdConfigCache.interConfigCache.
 */
package com.dortalor.sdk.ik_sdk.config

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.adsupport.AdConfigKeys
import com.dortalor.sdk.ik_sdk.database.AdDataRepository

internal object InterConfigLoader {
    suspend fun load(): IKAdapterDto? {
        val b = AdDataRepository.getBackupAd()
        val fb = b?.adConfigs?.get("inter")
        if (!fb?.adData?.firstOrNull()?.adUnitId.isNullOrBlank()) return fb
        // No usable backup ad unit: use the SDK config, read once and cached
        return AdConfigCache.interConfigCache ?: kotlin.runCatching {
            // Any exception from the lookup or parsing is caught by runCatching, so load returns
            // null rather than throwing.
            SDKDataHolder.getObjectSdk(
                AdConfigKeys.keyMap["inter"],
                IKAdapterDto::class.java
            )
        }.getOrNull().also { AdConfigCache.interConfigCache = it }
    }
}
