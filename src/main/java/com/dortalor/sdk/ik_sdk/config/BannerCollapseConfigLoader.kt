/*
 * Resolves the "banner_collapse" ad config: the stored backup ad wins when its first ad unit id is
 * filled, otherwise an SDK-held copy kept in AdConfigCache.collapsibleConfigCache is used.
 */
package com.dortalor.sdk.ik_sdk.config

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.adsupport.AdConfigKeys
import com.dortalor.sdk.ik_sdk.database.AdDataRepository

internal object BannerCollapseConfigLoader {
    suspend fun load(): IKAdapterDto? {
        val b = AdDataRepository.getBackupAd()
        val fb = b?.adConfigs?.get("banner_collapse")
        // Only the first adData entry is checked, so a missing backup, an empty list or a blank id
        // such as " " all make isNullOrBlank true and fall through.
        if (!fb?.adData?.firstOrNull()?.adUnitId.isNullOrBlank()) return fb
        // No usable backup ad unit: use the SDK config, read once and cached
        return AdConfigCache.collapsibleConfigCache ?: kotlin.runCatching {
            SDKDataHolder.getObjectSdk(
                AdConfigKeys.keyMap["banner_collapse"],
                IKAdapterDto::class.java
            )
        }.getOrNull().also { AdConfigCache.collapsibleConfigCache = it }
    }
}
