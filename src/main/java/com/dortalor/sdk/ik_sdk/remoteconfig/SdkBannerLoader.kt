package com.dortalor.sdk.ik_sdk.remoteconfig

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerDto
import com.dortalor.sdk.ik_sdk.bootstrap.ConditionEvaluator
import com.dortalor.sdk.ik_sdk.database.BannerSaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Reads the bundled banner block from the defaults JSON.
 *
 * 1. parse [BLOCK_KEY] into an [IKSdkBannerDto] (null when the JSON is missing)
 * 2. log whether a banner was found
 * 3. when both the banner and the backup banner source exist, hand the banner
 *    over to [BannerSaver] on [Dispatchers.IO]
 */
class SdkBannerLoader(
    private val defaultsJson: JSONObject?,
) {
    /**
     * Any exception thrown here, including a JSONException when the key is absent, ends up in the
     * returned Result and is never rethrown.
     */
    suspend fun load(): Result<Unit> = runCatching {
        // A null defaults object gives a null raw string, so the banner is null and nothing gets
        // saved.
        val raw = defaultsJson?.getString(BLOCK_KEY)
        val sdkBanner: IKSdkBannerDto? = SDKDataHolder.getObjectSdk(raw, IKSdkBannerDto::class.java)
        RemoteConfigRepository.log("getDefaultXml") { describeBanner(sdkBanner) }
        // Saving needs both the parsed banner and a backup banner source; if either is null, only
        // the log line is written.
        if (sdkBanner != null && RemoteConfigRepository.adDataRepository.value != null) {
            withContext(Dispatchers.IO) {
                BannerSaver(sdkBanner)(this)
            }
        }
    }

    companion object {

        private const val BLOCK_KEY = "sdk_data_banner"

        fun describeBanner(dto: IKSdkBannerDto?): String =
            "sdkBanner=" + ConditionEvaluator.describeFilled(dto != null)
    }
}
