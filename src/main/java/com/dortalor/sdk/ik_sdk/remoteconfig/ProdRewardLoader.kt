package com.dortalor.sdk.ik_sdk.remoteconfig

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdRewardDto

internal class ProdRewardLoader {
    /**
     * Runs inside runCatching, so a missing remote config or parse error yields a failed Result,
     * not a throw.
     */
    suspend fun load(): Result<Unit> = runCatching {
        val prodDataReward = AppDependencyGraph.remoteConfig.value?.getString("prod_data_reward")
        val reward = SDKDataHolder.a.getObject(prodDataReward, IKSdkProdRewardDto::class.java)

        // An absent or empty data list skips saving, so stored reward settings are kept.
        if (reward?.data.isNullOrEmpty()) return@runCatching
        if (reward == null) return@runCatching

        val cache = AppDependencyGraph.adRepository.value ?: return@runCatching
        cache.saveRewardFlow(reward)
    }
}
