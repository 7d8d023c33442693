/*
 * Parses the "prod_data_hp5" remote config string into an IKSdkHp5Dto and saves it on the IO
 * dispatcher via saveHp5ConfigAction, returning any thrown error as a failed Result.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkHp5Dto
import com.dortalor.sdk.ik_sdk.database.saveHp5ConfigAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class Hp5Loader {

    suspend fun load(): Result<Unit> {
        // Non-fatal path: any failure comes back as a failed Result.
        return runCatching {
            val d = SDKDataHolder.getObject(
                RemoteConfigRepository.remoteConfig.value?.getString("prod_data_hp5"),
                IKSdkHp5Dto::class.java,
            )
            // Null or empty data, or no ad data repository yet, gives a successful Result with
            // nothing saved.
            if (!d?.data.isNullOrEmpty() && d != null && RemoteConfigRepository.adDataRepository.value != null) {
                withContext(Dispatchers.IO) {
                    saveHp5ConfigAction(this, d)
                }
            }
        }
    }
}
