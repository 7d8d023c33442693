/*
 * Reads the reward config from the prod_data_reward string of a JSON object and stores it. It is
 * stored only when its data list is non-empty and the ad data repository has a value. All errors,
 * such as a missing key, become a failed Result.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdRewardDto
import com.dortalor.sdk.ik_sdk.bootstrap.ConditionEvaluator
import com.dortalor.sdk.ik_sdk.database.saveRewardConfigAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class RewardConfigLoader(private val json: JSONObject?) {

    suspend fun load(): Result<Unit> = runCatching {
        // getString throws JSONException when the key is absent; runCatching turns it into a
        // failure.
        val configReward = SDKDataHolder.getObject(json?.getString("prod_data_reward"), IKSdkProdRewardDto::class.java)
        RemoteConfigRepository.log("getDefaultXml") { describeReward(configReward) }
        // Reference check on the repository value; when it is null, nothing is saved.
        if (!configReward?.data.isNullOrEmpty() && RemoteConfigRepository.adDataRepository.value !== null) {
            withContext(context = Dispatchers.IO) {
                // The check above ensures configReward is non-null here. The save receives the IO
                // coroutine scope.
                saveRewardConfigAction(this, configReward!!)
            }
        }
    }

    companion object {
        /**
         * Logs only whether the reward data is filled, not its contents.
         */
        private fun describeReward(cfg: IKSdkProdRewardDto?): String = "configReward=${ConditionEvaluator.describeFilled(!cfg?.data.isNullOrEmpty())}"
    }
}
