/*
 * Starts a subscription purchase for one product in two stages. run() checks that the manager is
 * ready, registers failureHandler in pendingCallbacks under productId and saves a purchase
 * payload. It then queries Play Billing for the product's details asynchronously. The query
 * callback either launches PurchaseFlowJob on the manager's scope or, when no details come back,
 * runs RemoteConfig to fail and clear the pending callback and reports an error. The Boolean
 * result only says whether the query was sent.
 */
package com.dortalor.sdk.ik_sdk.billing

import android.app.Activity
import android.text.TextUtils
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.UUID

internal class PurchaseTask(
    private val manager: BillingManager,
    private val productId: String,
    private val failureHandler: PurchaseCallbackAdapter,
    private val activity: Activity,
    private val purchaseId: String,
) {
    suspend fun run(): Boolean {
        if (!manager.isReady() || TextUtils.isEmpty(productId) || TextUtils.isEmpty("subs")) {
            // A manager that is not ready is asked to reconnect, but this request still fails at
            // once with BILLING_PRODUCT_NOT_FOUND and is not retried here.
            if (!manager.isReady()) {
                manager.reconnect()
            }
            failureHandler.onPurchaseFailed(
                productId,
                IKSdkBillingErrorCode.BILLING_PRODUCT_NOT_FOUND,
            )
            return false
        }
        try {
            // If registering the callback fails, runCatching swallows the error, so the payload is
            // still saved.
            runCatching { manager.pendingCallbacks.put(productId, failureHandler) }
            // Example: productId "pro_month" gives the request id "subs:pro_month".
            val key = "subs:$productId"
            val requestId =
                if ("subs" == "subs") key else "$key:${UUID.randomUUID()}"
            manager.savePurchasePayload(requestId)
        } catch (e: Exception) {
            // Errors here are reported to the manager and end the request before any query is
            // sent; failureHandler is not told.
            manager.reportError(IKSdkBillingErrorCode.BILLING_ERROR_OTHER_ERROR, e)
            return false
        }
        try {
            val productList = listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId).setProductType("subs").build()
            )
            val params = QueryProductDetailsParams.newBuilder().setProductList(productList)
            // With a null billing client the query is skipped and no callback ever fires, yet
            // run() still returns true.
            manager.billingClient?.queryProductDetailsAsync(params.build()) { result, list ->
                onProductDetailsQueried(
                    manager,
                    activity,
                    "subs",
                    purchaseId,
                    5,
                    failureHandler,
                    productId,
                    result,
                    list,
                )
            }
            return true
        } catch (e: Exception) {
            manager.reportError(IKSdkBillingErrorCode.BILLING_ERROR_OTHER_ERROR, e)
            return false
        }
    }

    companion object {
        /**
         * Chooses its branch only by whether productDetails is empty.
         */
        private fun onProductDetailsQueried(
            manager: BillingManager,
            activity: Activity,
            productType: String,
            purchaseId: String,
            replacementMode: Int,
            callback: com.dortalor.sdk.ik_sdk.events.BillingResultCallback,
            productId: String,
            billingResult: BillingResult,
            productDetails: List<ProductDetails>,
        ) {
            if (productDetails.isNotEmpty()) {
                manager.scope.launch(SupervisorJob()) {
                    // callback is the failureHandler registered earlier, so PurchaseFlowJob can
                    // restore through it on an already-owned result.
                    PurchaseFlowJob(
                        productDetails,
                        manager,
                        purchaseId,
                        productType,
                        replacementMode,
                        activity,
                        callback
                    ).run()
                }
                return
            }
            // With no details, the pending handler is failed and removed in the background, while
            // the error is reported right away.
            manager.scope.launch(SupervisorJob()) { RemoteConfig(manager, productId).run() }
            manager.reportError(IKSdkBillingErrorCode.BILLING_ERROR_INITIALIZE_PURCHASE, null)
        }
    }
}
