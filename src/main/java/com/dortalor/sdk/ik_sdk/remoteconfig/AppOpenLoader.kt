package com.dortalor.sdk.ik_sdk.remoteconfig

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdOpenDto
import com.dortalor.sdk.ik_sdk.database.saveOpenConfigAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the app-open config from the remote config snapshot held in RemoteConfigRepository.
 */
class AppOpenLoader {

    suspend fun load(): Result<Unit> {
        // Non-fatal path: any failure comes back as a failed Result.
        return runCatching {
            val d = SDKDataHolder.getObject(
                RemoteConfigRepository.remoteConfig.value?.getString("prod_data_open"),
                IKSdkProdOpenDto::class.java,
            )
            // Requires non-empty data and a repository, so an empty remote entry leaves the stored
            // open config untouched.
            if (!d?.data.isNullOrEmpty() && d != null && RemoteConfigRepository.adDataRepository.value != null) {
                withContext(Dispatchers.IO) {
                    saveOpenConfigAction(this, d)
                }
            }
        }
    }
}
