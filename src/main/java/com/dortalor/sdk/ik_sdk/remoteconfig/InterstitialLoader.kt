/*
 * Picks the interstitial config for the current user property type, falling back to the shared
 * one, and inserts it into AdDataRepository. The suffix from PrefsAccessor selects a key such as
 * "prod_data_inter_x" for suffix "x". The plain key is read only when the suffix is blank, or when
 * the suffixed config fails to parse or has empty data. Both paths log whether the config was
 * filled, and nothing is thrown to the caller.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdInterDto
import com.dortalor.sdk.ik_sdk.bootstrap.ConditionEvaluator
import com.dortalor.sdk.ik_sdk.database.AdDataRepository
import com.dortalor.sdk.ik_sdk.prefs.PrefsAccessor

/**
 * Loads interstitial config. A non-empty config under the suffixed key takes
 * precedence over the plain "prod_data_inter" one.
 */
class InterstitialLoader {

    suspend fun load() {
        // Non-fatal path: failures are swallowed. A failed parse of the suffixed key
        // falls back to the plain key.
        runCatching {
            val d = PrefsAccessor.loadUserPropertyType()
            if (d.isNotBlank()) {
                val data = try {
                    SDKDataHolder.getObject(
                        RemoteConfigRepository.remoteConfig.value?.getString("prod_data_inter_${d}"),
                        IKSdkProdInterDto::class.java,
                    )
                } catch (e: Throwable) {
                    null
                }
                RemoteConfigRepository.log("getDataRemoteConfig") { describeInterConfigForKey(d, data) }
                data?.let { s ->
                    if (!s.data.isNullOrEmpty()) {
                        if (RemoteConfigRepository.adDataRepository.value != null) {
                            AdDataRepository.insertProdInter(data)
                        }
                        // This is a non-local return out of load through the inline runCatching.
                        // Once the suffixed data is non-empty, the plain key is never read, even
                        // when no repository was set and nothing got inserted.
                        return
                    }
                }
            }
            val sdkOpen = SDKDataHolder.getObject(
                RemoteConfigRepository.remoteConfig.value?.getString("prod_data_inter"),
                IKSdkProdInterDto::class.java,
            )
            RemoteConfigRepository.log("getDataRemoteConfig") { describeInterConfig(sdkOpen) }
            // This is the same filled-and-repository gate as the suffixed path, and it runs on the
            // caller's dispatcher.
            if (!sdkOpen?.data.isNullOrEmpty() && sdkOpen != null && RemoteConfigRepository.adDataRepository.value != null) {
                AdDataRepository.insertProdInter(sdkOpen)
            }
        }
    }

    companion object {
        fun describeInterConfigForKey(suffix: String, dto: IKSdkProdInterDto?) =
            "configInter and _$suffix =${ConditionEvaluator.describeFilled(!dto?.data.isNullOrEmpty())}"

        fun describeInterConfig(dto: IKSdkProdInterDto?) =
            "configInter=${ConditionEvaluator.describeFilled(!dto?.data.isNullOrEmpty())}"
    }
}
