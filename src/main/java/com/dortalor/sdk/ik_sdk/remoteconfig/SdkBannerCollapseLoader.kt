/*
 * Reads the "sdk_data_bn_cl" entry from the constructor's JSON object, parses it into an
 * IKSdkBannerCollapseDto and logs whether it parsed. It then saves it through BannerCollapseSaver
 * on the IO dispatcher, calling the saver with the coroutine scope.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerCollapseDto
import com.dortalor.sdk.ik_sdk.bootstrap.ConditionEvaluator
import com.dortalor.sdk.ik_sdk.database.BannerCollapseSaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class SdkBannerCollapseLoader(private val json: JSONObject?) {

    suspend fun load(): Result<Unit> {
        // Non-fatal path: any failure, a missing key included, comes back as a failed Result.
        return runCatching {
            val sdkBannerCl =
                SDKDataHolder.getObjectSdk(json?.getString("sdk_data_bn_cl"), IKSdkBannerCollapseDto::class.java)
            RemoteConfigRepository.log("getDefaultXml") { describeBannerCollapse(sdkBannerCl) }
            // A non-null DTO is enough to save, with no check on its contents. A missing ad data
            // repository skips saving but still returns success.
            if (sdkBannerCl != null && RemoteConfigRepository.adDataRepository.value != null) {
                withContext(Dispatchers.IO) {
                    BannerCollapseSaver(sdkBannerCl)(this)
                }
            }
        }
    }

    companion object {
        fun describeBannerCollapse(dto: IKSdkBannerCollapseDto?) =
            "sdkBannerCl=${ConditionEvaluator.describeFilled(dto != null)}"
    }
}
