/*
 * Parses the "prod_data_open" string of the captured JSON config into an IKSdkProdOpenDto, logs
 * whether its data is filled, and saves it on the IO dispatcher. Because run wraps everything in
 * runCatching, a missing key (JSONObject.getString then throws) or any other failure comes back as
 * a failed Result instead of being thrown.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdOpenDto
import com.dortalor.sdk.ik_sdk.bootstrap.ConditionEvaluator
import com.dortalor.sdk.ik_sdk.database.saveOpenConfigAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

// config captured at construction.
internal class OpenConfigJob(private val config: JSONObject?) {

    suspend fun run() = runCatching {
        val jsonOpen = config?.getString("prod_data_open")
        val configOpen = SDKDataHolder
            .getObject(jsonOpen, IKSdkProdOpenDto::class.java)
        RemoteConfigRepository.log("getDefaultXml") { describeOpenConfig(configOpen) }
        // Saves only when data is non-empty and adDataRepository holds a value; otherwise run
        // succeeds without saving anything.
        if ((!configOpen?.data.isNullOrEmpty()) ==true && configOpen != null && RemoteConfigRepository.adDataRepository.value != null) {
            withContext(Dispatchers.IO) {
                saveOpenConfigAction(this, configOpen)
            }
        }
    }

    private companion object {
        fun describeOpenConfig(configOpen: IKSdkProdOpenDto?) =
            "configOpen=" + ConditionEvaluator.describeFilled(!configOpen?.data.isNullOrEmpty())
    }
}
