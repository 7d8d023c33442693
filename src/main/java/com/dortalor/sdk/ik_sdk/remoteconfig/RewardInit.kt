/*
 * Handles the reward block the same way: sdk_data_reward is parsed from the JSON, its presence is
 * logged, and a parsed DTO is saved with SaveRewardAction on the IO dispatcher. Errors are caught
 * by runCatching and returned as a failure.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkRewardDto
import com.dortalor.sdk.ik_sdk.bootstrap.ConditionEvaluator
import com.dortalor.sdk.ik_sdk.database.SaveRewardAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Parses `sdk_data_reward` and saves via [SaveRewardAction].
 */
class RewardInit(
    val json: JSONObject?,
) {
    suspend operator fun invoke(): Result<Unit> =
        runCatching {
            // A missing sdk_data_reward key makes getString throw, ending the call with a failed
            // Result before any logging.
            val dto =
                SDKDataHolder.getObjectSdk(
                    json?.getString("sdk_data_reward"),
                    IKSdkRewardDto::class.java,
                )

            RemoteConfigRepository.log("getDefaultXml") {
                describeRewardDto(dto)
            }

            // With no ad data repository set, a valid DTO is dropped without error.
            if (dto != null && RemoteConfigRepository.adDataRepository.value != null) {
                withContext(Dispatchers.IO) {
                    SaveRewardAction(dto)(this)
                }
            }
        }

    companion object {
        internal fun describeRewardDto(dto: IKSdkRewardDto?): String = "sdkReward=${ConditionEvaluator.describeFilled(dto != null)}"
    }
}
