/*
 * Reads "prod_data_widget" from the shared remote config and parses it into an IKSdkProdWidgetDto.
 * When an ad data repository is present, the dto is passed to a ProdWidgetSaver, which is invoked
 * with the IO coroutine scope.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import com.dortalor.sdk.ik_sdk.database.ProdWidgetSaver
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDto

internal class ProdWidgetLoader {
    suspend fun load(): Result<Unit> = runCatching {
        val prodDataWidget = RemoteConfigRepository.remoteConfig.value?.getString("prod_data_widget")
        val widget = SDKDataHolder.getObject(prodDataWidget, IKSdkProdWidgetDto::class.java)

        // A missing config, failed parse or empty data list skips saving, and the call still
        // succeeds.
        if (widget?.data.isNullOrEmpty()) return@runCatching
        if (widget == null) return@runCatching

        val cache = RemoteConfigRepository.adDataRepository.value ?: return@runCatching
        withContext(Dispatchers.IO) { ProdWidgetSaver(widget)(this) }
    }
}
