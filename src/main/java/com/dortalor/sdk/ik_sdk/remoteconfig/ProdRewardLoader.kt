/*
 * Reads "prod_data_reward" from the shared remote config and parses it into an IKSdkProdRewardDto.
 * It then hands the dto to saveRewardConfigAction on the IO dispatcher, but only once the ad data
 * repository exists.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import com.dortalor.sdk.ik_sdk.database.saveRewardConfigAction
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdRewardDto

internal class ProdRewardLoader {
    suspend fun load(): Result<Unit> = runCatching {
        val prodDataReward = RemoteConfigRepository.remoteConfig.value?.getString("prod_data_reward")
        val reward = SDKDataHolder.getObject(prodDataReward, IKSdkProdRewardDto::class.java)

        // A missing config, failed parse or empty data list skips saving, and the call still
        // succeeds.
        if (reward?.data.isNullOrEmpty()) return@runCatching
        if (reward == null) return@runCatching

        val cache = RemoteConfigRepository.adDataRepository.value ?: return@runCatching
        withContext(Dispatchers.IO) { saveRewardConfigAction(this, reward) }
    }
}
