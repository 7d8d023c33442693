/*
 * Follows the same steps for the "sdk_data_native" entry. It parses the entry into an
 * IKSdkNativeDto, logs whether it was filled, then deletes the cached native records and inserts
 * the new one on the IO dispatcher. A null parse or a missing repository skips the write and still
 * returns success. Thrown errors become a failed Result.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkNativeDto
import com.dortalor.sdk.ik_sdk.bootstrap.ConditionEvaluator
import org.json.JSONObject

internal class NativeDataLoader(private val config: JSONObject?) {

    suspend fun load(): Result<Unit> = runCatching {
        val nativeDto = SDKDataHolder.getObjectSdk(
            config?.getString("sdk_data_native"),
            IKSdkNativeDto::class.java
        )


        RemoteConfigRepository.log("getDefaultXml") { describeNative(nativeDto) }


        if (nativeDto == null) return@runCatching

        val cache = RemoteConfigRepository.adDataRepository.value ?: return@runCatching

        withContext(Dispatchers.IO) { cache.getDao()?.run { deleteAllSDKNative(); insertSDKNative(nativeDto) } }
    }

    companion object {
        @JvmStatic
        fun describeNative(dto: IKSdkNativeDto?): String = "sdkNative=" + ConditionEvaluator.describeFilled(dto != null)
    }
}
