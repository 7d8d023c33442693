/*
 * Reads the "prod_data_hp5" JSON string from the config and parses it into an IKSdkHp5Dto. It logs
 * whether that DTO's data is filled, and saves it only when the data is non-empty and the ad data
 * repository is set.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkHp5Dto
import com.dortalor.sdk.ik_sdk.database.saveHp5ConfigAction
import com.dortalor.sdk.ik_sdk.bootstrap.ConditionEvaluator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Loads HP5 config from the given JSON and stores it.
 */
internal class Hp5ConfigLoader(private val config: JSONObject?) {

    /**
     * Any exception, such as getString on a missing key, comes back as a failed Result. Empty data
     * or a null repository still gives success without saving anything.
     */
    suspend operator fun invoke(): Result<Unit> = runCatching {
        val configHp5Blob = config?.getString("prod_data_hp5")
        val configHp5 = SDKDataHolder.getObject(configHp5Blob, IKSdkHp5Dto::class.java)
        RemoteConfigRepository.log("getDefaultXml") { buildHp5Log(configHp5) }

        if (!configHp5?.data.isNullOrEmpty() && RemoteConfigRepository.adDataRepository.value != null) {
            // The save action runs on the IO dispatcher.
            withContext(Dispatchers.IO) { saveHp5ConfigAction(this, configHp5!!) }
        }
    }

    companion object {
        private fun buildHp5Log(configHp5: IKSdkHp5Dto?): String =
            "configHp5=${ConditionEvaluator.describeFilled(!configHp5?.data.isNullOrEmpty())}"
    }
}
