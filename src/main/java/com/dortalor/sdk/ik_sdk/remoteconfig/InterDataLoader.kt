/*
 * Parses the "sdk_data_inter" entry of the given JSON into an IKSdkInterDto through
 * SDKDataHolder.getObjectSdk and logs whether that worked. On the IO dispatcher it then deletes
 * the cached inter records and inserts the new one. Failures, such as the JSONException from a
 * missing key, are caught into the returned Result.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkInterDto
import com.dortalor.sdk.ik_sdk.bootstrap.ConditionEvaluator
import org.json.JSONObject

internal class InterDataLoader(private val config: JSONObject?) {

    suspend fun load(): Result<Unit> = runCatching {
        val inter = SDKDataHolder.getObjectSdk(
            config?.getString("sdk_data_inter"),
            IKSdkInterDto::class.java
        )


        RemoteConfigRepository.log("getDefaultXml") { describeInter(inter) }


        if (inter == null) return@runCatching

        // Without a repository the old records stay.
        val cache = RemoteConfigRepository.adDataRepository.value ?: return@runCatching

        withContext(Dispatchers.IO) { cache.getDao()?.run { deleteAllSDKInter(); insertSDKInter(inter) } }
    }

    companion object {
        @JvmStatic
        fun describeInter(dto: IKSdkInterDto?): String = "sdkInter=" + ConditionEvaluator.describeFilled(dto != null)
    }
}
