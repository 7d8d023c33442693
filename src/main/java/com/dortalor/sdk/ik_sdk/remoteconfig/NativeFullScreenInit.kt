/*
 * Reads the native full-screen block from the given JSON, logs whether it was parsed, and saves it
 * through SaveNativeFullScreenAction on the IO dispatcher. Every exception, including
 * JSONObject.getString throwing for a missing key, ends up as a failed Result instead of
 * propagating to the caller.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkNativeFullScreenDto
import com.dortalor.sdk.ik_sdk.bootstrap.ConditionEvaluator
import com.dortalor.sdk.ik_sdk.database.SaveNativeFullScreenAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class NativeFullScreenInit(
    val json: JSONObject?
) {
    suspend operator fun invoke(): Result<Unit> = runCatching {
        val dto = SDKDataHolder.getObjectSdk(
            json?.getString("sdk_data_nt_fs"),
            IKSdkNativeFullScreenDto::class.java
        )

        RemoteConfigRepository.log("getDefaultXml") {
            describeNativeFullScreenDto(dto)
        }

        // Saving is skipped when parsing gave null or no ad data repository is set yet, and the
        // call still returns success then.
        if (dto != null && RemoteConfigRepository.adDataRepository.value != null) {
            withContext(Dispatchers.IO) {
                SaveNativeFullScreenAction(dto)(this)
            }
        }
    }

    companion object {
        internal fun describeNativeFullScreenDto(dto: IKSdkNativeFullScreenDto?): String {
            return "sdkNativeFs=${ConditionEvaluator.describeFilled(dto != null)}"
        }
    }
}
