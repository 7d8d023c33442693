/*
 * Checks a Play Billing Purchase and, when its signature holds, classifies it, caches it and
 * notifies listeners. The flow is: parse the original JSON, verify the signature, resolve the
 * purchase type, then launch caching and notification as separate coroutines. run returns without
 * waiting for either one.
 */
package com.dortalor.sdk.ik_sdk.billing

import android.text.TextUtils
import com.android.billingclient.api.Purchase
import com.dortalor.android.sdk.billing.dto.PurchaseInfo
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

internal class VerifyPurchaseCoroutine(
    private val purchase: Purchase,
    private val store: BillingManager
) {
    suspend fun run() {
        val originalJson = purchase.originalJson
        val signature = purchase.signature
        try {
            val purchaseDataJson = JSONObject(originalJson)
            // getString throws when productId is absent, which lands in the catch below as an
            // OTHER_ERROR report.
            val productId = purchaseDataJson.getString("productId")

            if (!isValidSignature(productId, originalJson, signature)) {
                store.reportError(IKSdkBillingErrorCode.BILLING_ERROR_INVALID_SIGNATURE, null)
            } else {
                // The type lookup reads stored data, so it runs off the caller's dispatcher.
                val purchaseType = withContext(Dispatchers.Default) {
                    PurchaseTypeCoroutine(store, purchaseDataJson).run()
                }

                val purchaseInfo = PurchaseInfo(
                    originalJson, signature, purchaseType
                )
                // The type string picks the cache: "subs" goes to subsCache, any other value goes
                // to inAppCache.
                val cacheManager = if (purchaseType == "subs") {
                    store.subsCache
                } else {
                    store.inAppCache
                }
                // Caching runs on that cache's own scope, separate from the notification work.
                cacheManager.scope.launch(SupervisorJob()) {
                    cachePurchase(cacheManager, productId, purchaseInfo)
                }
                // Listeners are notified only when a dataStore is set; otherwise the purchase is
                // cached but no event is sent.
                if (store.dataStore != null) {
                    store.scope.launch(SupervisorJob() + Dispatchers.Default) {
                        notifyPurchase(store, productId, purchaseInfo, null)
                    }
                }
            }
        } catch (e: Exception) {
            store.reportError(IKSdkBillingErrorCode.BILLING_ERROR_OTHER_ERROR, e)
        }
        // The saved payload is cleared after every outcome: valid, invalid signature, or
        // exception.
        store.savePurchasePayload(null)
    }

    // An empty public key skips verification; a failing check counts as invalid.
    private fun isValidSignature(productId: String, signedData: String, signature: String?): Boolean {
        return try {
            TextUtils.isEmpty(store.publicKey) || IkBillingSecurity.verifySignature(productId, store.publicKey, signedData, signature)
        } catch (e: Exception) {
            false
        }
    }
}
