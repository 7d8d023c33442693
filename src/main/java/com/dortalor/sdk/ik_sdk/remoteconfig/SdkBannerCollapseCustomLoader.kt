/*
 * Reads the "sdk_data_bn_cl_custom" entry from the JSON object given at construction and parses it
 * with SDKDataHolder.getObjectSdk. It logs whether a config came back, then on the IO dispatcher
 * passes it to a BannerCollapseCustomSaver invoked with the coroutine scope.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerCollapseCustomDto
import com.dortalor.sdk.ik_sdk.bootstrap.ConditionEvaluator
import com.dortalor.sdk.ik_sdk.database.BannerCollapseCustomSaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class SdkBannerCollapseCustomLoader(private val json: JSONObject?) {

    suspend fun load(): Result<Unit> {
        // Non-fatal path: any failure, a missing key included, comes back as a failed Result.
        return runCatching {
            val sdkBannerCl =
                SDKDataHolder.getObjectSdk(json?.getString("sdk_data_bn_cl_custom"), IKSdkBannerCollapseCustomDto::class.java)
            RemoteConfigRepository.log("getDefaultXml") { describeBannerCollapseCustom(sdkBannerCl) }
            // Unlike the data-list check in the remote config loaders, any non-null DTO is saved
            // here, provided the ad data repository is set.
            if (sdkBannerCl != null && RemoteConfigRepository.adDataRepository.value != null) {
                withContext(Dispatchers.IO) {
                    BannerCollapseCustomSaver(sdkBannerCl)(this)
                }
            }
        }
    }

    companion object {
        fun describeBannerCollapseCustom(dto: IKSdkBannerCollapseCustomDto?) =
            "sdkBannerCl=${ConditionEvaluator.describeFilled(dto != null)}"
    }
}
