/*
 * Reads the widget config from the prod_data_widget string of a JSON object and saves it through
 * ProdWidgetSaver on the IO dispatcher. Nothing is saved if the data is null or empty, or if the
 * ad data repository has no value. Exceptions come back as a failed Result.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDto
import com.dortalor.sdk.ik_sdk.bootstrap.ConditionEvaluator
import com.dortalor.sdk.ik_sdk.database.ProdWidgetSaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

class WidgetConfigLoader(private val json: JSONObject?) {

    suspend fun load(): Result<Unit> = runCatching {
        // A null json passes null on to getObject.
        val configWidget: IKSdkProdWidgetDto? = SDKDataHolder.getObject(json?.getString("prod_data_widget"), IKSdkProdWidgetDto::class.java)
        RemoteConfigRepository.log("getDefaultXml") { describeWidget(configWidget) }
        // Both conditions must hold; an empty data list skips the save even when the repository is
        // ready.
        if (!configWidget?.data.isNullOrEmpty() && RemoteConfigRepository.adDataRepository.value !== null) {
            withContext(context = Dispatchers.IO) {
                // ProdWidgetSaver is invoked with the IO coroutine scope. The non-null assertion
                // relies on the data check above.
                ProdWidgetSaver(configWidget!!)(this)
            }
        }
    }

    companion object {
        /**
         * The log records only whether widget data is present.
         */
        private fun describeWidget(cfg: IKSdkProdWidgetDto?): String = "configWidget=${ConditionEvaluator.describeFilled(!cfg?.data.isNullOrEmpty())}"
    }
}
