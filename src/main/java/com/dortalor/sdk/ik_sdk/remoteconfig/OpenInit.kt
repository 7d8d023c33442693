/*
 * Handles the app-open block the same way: sdk_data_open is parsed from the JSON, whether a DTO
 * came out is logged, and the DTO is persisted via SaveOpenAction on the IO dispatcher. A null
 * json passes null to getObjectSdk rather than throwing.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkOpenDto
import com.dortalor.sdk.ik_sdk.bootstrap.ConditionEvaluator
import com.dortalor.sdk.ik_sdk.database.SaveOpenAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Parses `sdk_data_open` and saves via [SaveOpenAction].
 */
class OpenInit(
    val json: JSONObject?,
) {
    suspend operator fun invoke(): Result<Unit> =
        runCatching {
            val dto =
                SDKDataHolder.getObjectSdk(
                    json?.getString("sdk_data_open"),
                    IKSdkOpenDto::class.java,
                )

            RemoteConfigRepository.log("getDefaultXml") {
                describeOpenDto(dto)
            }

            // Both conditions must hold, otherwise nothing is saved and the Result is still
            // success.
            if (dto != null && RemoteConfigRepository.adDataRepository.value != null) {
                withContext(Dispatchers.IO) {
                    SaveOpenAction(dto)(this)
                }
            }
        }

    companion object {
        /**
         * Reports only whether the DTO is non-null, not its contents.
         */
        internal fun describeOpenDto(dto: IKSdkOpenDto?): String = "sdkOpen=${ConditionEvaluator.describeFilled(dto != null)}"
    }
}
