/*
 * Chooses interstitial config for the stored user property type and inserts it through
 * AdDataRepository when its data is non-empty and the ad data repository is set. It tries the key
 * suffixed with the type first and falls back to the plain "prod_data_inter" key.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdInterDto
import com.dortalor.sdk.ik_sdk.database.AdDataRepository
import com.dortalor.sdk.ik_sdk.prefs.PrefsAccessor
import com.dortalor.sdk.ik_sdk.bootstrap.ConditionEvaluator
import org.json.JSONObject

/**
 * Loads interstitial config (`prod_data_inter_<userType>` with fallback to `prod_data_inter`).
 */
internal class InterConfigLoader(private val config: JSONObject?) {

    suspend operator fun invoke() {
        // Any exception, such as getString on a missing key, ends the load silently because invoke
        // returns nothing.
        runCatching {
            val userType = PrefsAccessor.loadUserPropertyType()

            if (userType.isNotBlank()) {
                val paramsWithUserType = config?.getString("prod_data_inter_$userType")
                // Only parsing is wrapped here, so a bad typed value becomes null and falls
                // through. A missing typed key instead throws from getString above, and that also
                // skips the fallback.
                val configInterParamsWithUserType = runCatching {
                    SDKDataHolder.getObject(paramsWithUserType, IKSdkProdInterDto::class.java)
                }.getOrNull()
                RemoteConfigRepository.log("getDefaultXml") {
                    buildInterKeyLog(userType, configInterParamsWithUserType)
                }

                if (!configInterParamsWithUserType?.data.isNullOrEmpty()) {
                    if (RemoteConfigRepository.adDataRepository.value != null) {
                        AdDataRepository.insertProdInter(configInterParamsWithUserType!!)
                    }
                    // This returns once typed data is found, even if the repository is null, so
                    // the fallback is not read. For example, userType "vip" with filled data never
                    // touches "prod_data_inter".
                    return
                }
            }

            val paramsFallback = config?.getString("prod_data_inter")
            val configInterParamsFallback = SDKDataHolder.gson
                .getObject(paramsFallback, IKSdkProdInterDto::class.java)
            RemoteConfigRepository.log("getDefaultXml") { buildInterLog(configInterParamsFallback) }

            if (!configInterParamsFallback?.data.isNullOrEmpty()) {
                if (RemoteConfigRepository.adDataRepository.value != null) {
                    AdDataRepository.insertProdInter(configInterParamsFallback!!)
                }
            }
        }
    }

    companion object {
        private fun buildInterKeyLog(userType: String, inter: IKSdkProdInterDto?): String =
            "configInter and _$userType =${ConditionEvaluator.describeFilled(!inter?.data.isNullOrEmpty())}"

        private fun buildInterLog(inter: IKSdkProdInterDto?): String =
            "configInter=${ConditionEvaluator.describeFilled(!inter?.data.isNullOrEmpty())}"
    }
}
