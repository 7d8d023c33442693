/*
 * Parses the "sdk_data_ncl" string of the captured JSON config into an IKSdkCustomNCLDto, logs
 * whether its data is filled, and saves it on the IO dispatcher. Because run wraps everything in
 * runCatching, a missing key (JSONObject.getString then throws) or any other failure comes back as
 * a failed Result instead of being thrown.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkCustomNCLDto
import com.dortalor.sdk.ik_sdk.bootstrap.ConditionEvaluator
import com.dortalor.sdk.ik_sdk.database.saveNclConfigAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

// config captured at construction.
internal class NclConfigJob(private val config: JSONObject?) {

    suspend fun run() = runCatching {
        val jsonNCL = config?.getString("sdk_data_ncl")
        val configNCL = SDKDataHolder
            .getObject(jsonNCL, IKSdkCustomNCLDto::class.java)
        RemoteConfigRepository.log("getDefaultXml") { describeNclConfig(configNCL) }
        // Saves only when data is non-empty and adDataRepository holds a value; otherwise run
        // succeeds without saving anything.
        if ((!configNCL?.data.isNullOrEmpty()) ==true && configNCL != null && RemoteConfigRepository.adDataRepository.value != null) {
            withContext(Dispatchers.IO){
                saveNclConfigAction(this, configNCL)
            }
        }
    }

    private companion object {
        fun describeNclConfig(configNCL: IKSdkCustomNCLDto?) =
            "configNCL=" + ConditionEvaluator.describeFilled(!configNCL?.data.isNullOrEmpty())
    }
}
