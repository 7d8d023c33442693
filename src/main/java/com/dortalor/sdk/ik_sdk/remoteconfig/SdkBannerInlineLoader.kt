/*
 * Reads the "sdk_data_banner_inline" entry from the constructor's JSON object, parses it into an
 * IKSdkBannerInlineDto and logs whether it parsed. It then saves it through BannerInlineSaver on
 * the IO dispatcher.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerInlineDto
import com.dortalor.sdk.ik_sdk.bootstrap.ConditionEvaluator
import com.dortalor.sdk.ik_sdk.database.BannerInlineSaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class SdkBannerInlineLoader(private val json: JSONObject?) {

    suspend fun load(): Result<Unit> {
        // Non-fatal path: any failure, a missing key included, comes back as a failed Result.
        return runCatching {
            val sdkBannerInline =
                SDKDataHolder.getObjectSdk(json?.getString("sdk_data_banner_inline"), IKSdkBannerInlineDto::class.java)
            RemoteConfigRepository.log("getDefaultXml") { describeBannerInline(sdkBannerInline) }
            // Saving needs only a non-null DTO and a set ad data repository. If either is missing,
            // load still returns a successful Result.
            if (sdkBannerInline != null && RemoteConfigRepository.adDataRepository.value != null) {
                withContext(Dispatchers.IO) {
                    BannerInlineSaver(sdkBannerInline)(this)
                }
            }
        }
    }

    companion object {
        /**
         * The filled flag reflects only whether parsing produced an object.
         */
        fun describeBannerInline(dto: IKSdkBannerInlineDto?) =
            "sdkBannerInline=${ConditionEvaluator.describeFilled(dto != null)}"
    }
}
