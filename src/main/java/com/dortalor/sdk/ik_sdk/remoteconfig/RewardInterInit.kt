/*
 * Parses the reward-interstitial block sdk_data_reward_inter from the JSON, logs whether it was
 * filled, then saves it with SaveRewardInterAction on the IO dispatcher when ad data exists. Any
 * thrown exception becomes a failed Result.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkRewardInterDto
import com.dortalor.sdk.ik_sdk.bootstrap.ConditionEvaluator
import com.dortalor.sdk.ik_sdk.database.SaveRewardInterAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Parses `sdk_data_reward_inter` and saves via [SaveRewardInterAction].
 */
class RewardInterInit(
    val json: JSONObject?,
) {
    suspend operator fun invoke(): Result<Unit> =
        runCatching {
            // When json is null the key is not read and getObjectSdk receives null.
            val dto =
                SDKDataHolder.getObjectSdk(
                    json?.getString("sdk_data_reward_inter"),
                    IKSdkRewardInterDto::class.java,
                )

            RemoteConfigRepository.log("getDefaultXml") {
                describeRewardInterDto(dto)
            }

            // Skipping the save still returns success, so callers cannot tell it apart from a
            // completed save.
            if (dto != null && RemoteConfigRepository.adDataRepository.value != null) {
                withContext(Dispatchers.IO) {
                    SaveRewardInterAction(dto)(this)
                }
            }
        }

    companion object {
        internal fun describeRewardInterDto(dto: IKSdkRewardInterDto?): String =
            "sdkRewardInter=${ConditionEvaluator.describeFilled(dto != null)}"
    }
}
