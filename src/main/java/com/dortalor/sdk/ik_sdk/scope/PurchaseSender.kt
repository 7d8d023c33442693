/*
 * Builds a PurchaseData record for one purchase from the package name, trimmed app key,
 * advertising ID, order ID, user ID, token and product ID, then posts it once through
 * ApiClient.purchaseApi. Every outcome of the post, whether success, HTTP error or thrown
 * exception, is only logged and never rethrown to the caller of send.
 */
package com.dortalor.sdk.ik_sdk.scope

import android.content.Context

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.dortalor.android.sdk.billing.data.remote.PurchaseData
import com.dortalor.android.sdk.utils.IKUtils
import com.dortalor.sdk.ik_sdk.adsupport.AdConfigKeys
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class PurchaseSender(
    private val context: Context,
    private val productId: String,
    private val orderId: String,
    private val token: String,
) {

    suspend fun send() {
        val data = PurchaseData(
            context.getPackageName(),
            AdConfigKeys.appKey.trim(),
            withContext(Dispatchers.IO) {
                // The advertising ID lookup blocks, so it runs on the IO dispatcher; a thrown
                // error and a null ID both become an empty string.
                runCatching {
                    val adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context)
                    adInfo.id ?: ""
                }.getOrNull() ?: ""
            },
            orderId,
            "",
            IKUtils.getUserId(),
            token,
            productId,
            "",
        )

        runCatching {
            ApiClient.purchaseApi.postEvent(data)
        }
            .onSuccess { response ->
                if (response.isSuccessful) {
                    Logger2.logDebug("PurchaseDataLog") {
                        "sentData purchaseData = $data success ${response.body()}"
                    }
                } else {
                    Logger2.logDebug("PurchaseDataLog") {
                        "sentData purchaseData = $data error ${response.code()} ${response.errorBody()}"
                    }
                }
            }
            .onFailure { error ->
                Logger2.logDebug("PurchaseDataLog") {
                    "sentData purchaseData = $data error ${error.message}"
                }
            }
    }
}
