/*
 * Turns the "sdk_data_first_config" entry of the given JSON into an IKSdkFirstAdDto, logs whether
 * it parsed, and swaps it in as the cached first-ad record. For premium users the format is forced
 * to interstitial before saving. Any thrown error becomes a failed Result, including the
 * JSONException that org.json's getString raises for a missing key.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkFirstAdDto
import com.dortalor.sdk.ik_sdk.bootstrap.ConditionEvaluator
import com.dortalor.sdk.ik_sdk.bootstrap.PremiumChecker
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import org.json.JSONObject

internal class FirstAdLoader(private val config: JSONObject?) {

    companion object {
        @JvmStatic
        fun describeFirstAd(dto: IKSdkFirstAdDto?): String = "sdkFirstAd=" + ConditionEvaluator.describeFilled(dto != null)
    }

    suspend fun load(): Result<Unit> = runCatching {
        val firstAd = SDKDataHolder.getObject(
            config?.getString("sdk_data_first_config"),
            IKSdkFirstAdDto::class.java
        )

        RemoteConfigRepository.log("getDefaultXml") { describeFirstAd(firstAd) }

        // A null parse leaves the cache as it was and still returns success.
        if (firstAd == null) return@runCatching

        val premium = PremiumChecker.isPremium()
        // The override is written into the dto itself, so the stored record carries it.
        if (premium) {
            firstAd.adsFormat = IKAdFormat.INTER.value
        }

        // With no repository yet, nothing is saved.
        val cache = RemoteConfigRepository.adDataRepository.value ?: return@runCatching

        // The repository switches to the IO dispatcher itself.
        withContext(Dispatchers.IO) { cache.getDao()?.run { deleteAllSDKFirstAd(); insertSDKFirstAd(firstAd) } }
    }
}
