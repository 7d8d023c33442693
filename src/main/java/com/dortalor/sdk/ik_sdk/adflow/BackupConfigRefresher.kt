/*
 * Refreshes LoadedAdHolder.cachedFlags through ThrottledCache from the "sdk_bkp_ad_latest" remote
 * config value, which is parsed as a map of string keys to booleans.
 */
package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.pub.IKRemoteConfigValue
import com.dortalor.sdk.ik_sdk.database.ThrottledCache
import com.dortalor.sdk.ik_sdk.remoteconfig.RemoteConfigRepository

internal class BackupConfigRefresher {

    suspend fun refresh() {
        val fetched = ThrottledCache.fetchThrottled(LoadedAdHolder.cachedFlags) {
            // Any parse or cast failure becomes null instead of throwing.
            runCatching {
                @Suppress("UNCHECKED_CAST")
                SDKDataHolder.getObjectSdk(
                    (RemoteConfigRepository.getRemoteConfigData()["sdk_bkp_ad_latest"] as IKRemoteConfigValue?)?.value,
                    HashMap::class.java as Class<HashMap<String, Boolean>>,
                )
            }.getOrNull()
        }
        // A null second component keeps the earlier flags.
        if (fetched?.second != null) {
            LoadedAdHolder.cachedFlags = fetched
        }
    }
}
