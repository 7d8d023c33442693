/*
 * Looks up the reward configuration for one screen by going through the reward ad's repository.
 */
package com.dortalor.sdk.ik_sdk.reward

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdRewardDetailDto
import com.dortalor.android.sdk.format.rewarded.IKRewardAd

class FetchRewardDetailCoroutine(
    private val rewardAd: IKRewardAd,
    private val screenId: String,
) {
    /** @return reward config, or null if repository missing. */
    suspend fun run(): IKSdkProdRewardDetailDto? {
        val repo = rewardAd.mRepository ?: return null
        // The result can still be null when the repository has no entry for screenId.
        return repo.getProdRewardDetail(screenId)
    }
}
