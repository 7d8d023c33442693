/*
 * Looks up the reward detail for one screen id through the reward ad's repository, returning null
 * when that repository is null.
 */
package com.dortalor.sdk.ik_sdk.reward

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdRewardDetailDto
import com.dortalor.android.sdk.format.rewarded.IKRewardAd

internal class FetchRewardDetailTask(
    private val rewardAd: IKRewardAd,
    private val screenId: String,
) {

    suspend fun run(): IKSdkProdRewardDetailDto? {
        return rewardAd.mRepository?.getProdRewardDetail(screenId)
    }
}
