/*
 * Starts a Play Billing purchase for one product: run checks readiness, registers the callback,
 * saves a purchase payload and asks the billing client for product details. The detail query
 * answers asynchronously into onProductDetailsResponse. That method either schedules the billing
 * flow or schedules a delayed failure notice, each as a coroutine on the billing manager's scope.
 * launchBillingFlowIfNeeded builds the flow parameters, requests details again when a subscription
 * has no offers, and launches the flow on the main dispatcher. Errors at each stage go to
 * billingManager.reportError instead of being thrown.
 */
package com.dortalor.sdk.ik_sdk.billing

import android.app.Activity
import android.text.TextUtils
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingFlowParams.ProductDetailsParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode
import com.dortalor.sdk.ik_sdk.events.PurchaseCallback
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class PurchaseLaunchJob(
    private val billingManager: BillingManager,
    private val productId: String,
    private val productType: String,
    private val listener: PurchaseCallback,
    private val activity: Activity
) {

    suspend fun run(): Boolean {
        // Set before any check, so the pending id changes even when the attempt fails straight
        // away.
        billingManager.pendingProductId = productId

        // An unready client triggers a reconnect, but this attempt still fails and is not retried
        // here.
        if (!billingManager.isReady() || TextUtils.isEmpty(productId) || TextUtils.isEmpty(productType)) {
            if (!billingManager.isReady()) {
                billingManager.reconnect()
            }
            listener.onPurchaseFailed(productId, IKSdkBillingErrorCode.BILLING_PRODUCT_NOT_FOUND)
            return false
        }

        try {
            runCatching {
                // A failure while registering the callback is ignored, so the payload is still
                // saved.
                billingManager.pendingCallbacks[productId] = listener
            }

            // For example, productId "coins_100" of type inapp gives "inapp:coins_100:" plus a
            // random UUID, so each one-time attempt gets its own payload, while a subscription's
            // payload is the same on every attempt.
            val obfuscatedAccountId = if (productType == BillingClient.ProductType.SUBS) {
                "$productType:$productId"
            } else {
                "$productType:$productId:${UUID.randomUUID()}"
            }

            billingManager.savePurchasePayload(obfuscatedAccountId)
        } catch (e: Exception) {
            billingManager.reportError(
                IKSdkBillingErrorCode.BILLING_ERROR_OTHER_ERROR,
                e
            )
            return false
        }

        try {
            val productList = listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(productType)
                    .build()
            )

            val queryParams = QueryProductDetailsParams.newBuilder()
                .setProductList(productList)
                .build()

            // With a null billing client no query is sent, yet run still returns true; true only
            // means that no exception occurred while handing off the query, and the outcome
            // arrives later through the callback and reportError.
            billingManager.billingClient?.queryProductDetailsAsync(queryParams) { billingResult, productDetailsList ->
                onProductDetailsResponse(
                    billingManager = billingManager,
                    activity = activity,
                    productType = productType,
                    listener = listener,
                    productId = productId,
                    billingResult = billingResult,
                    productDetailsList = productDetailsList
                )
            }
        } catch (e: Exception) {
            billingManager.reportError(
                IKSdkBillingErrorCode.BILLING_ERROR_OTHER_ERROR,
                e
            )
            return false
        }
        return true
    }

    companion object {

        fun onProductDetailsResponse(
            billingManager: BillingManager,
            activity: Activity,
            productType: String,
            listener: PurchaseCallback,
            productId: String,
            billingResult: BillingResult,
            productDetailsList: List<ProductDetails>
        ) {
            // Only whether the list is empty decides the branch; billingResult is not inspected.
            if (productDetailsList.isNotEmpty()) {
                // A fresh SupervisorJob passed as context becomes the parent of this coroutine in
                // place of the scope's own job.
                billingManager.scope.launch(SupervisorJob()) {
                    launchBillingFlowIfNeeded(
                        productDetailsList = productDetailsList,
                        productType = productType,
                        billingManager = billingManager,
                        activity = activity,
                        listener = listener
                    )
                }
                return
            }

            billingManager.scope.launch(SupervisorJob()) {
                notifyPurchaseFailure(
                    billingManager = billingManager,
                    productId = productId
                )
            }
            // Runs immediately, before the delayed failure notice launched above.
            billingManager.reportError(
                IKSdkBillingErrorCode.BILLING_ERROR_INITIALIZE_PURCHASE,
                null
            )
        }

        internal suspend fun notifyPurchaseFailure(
            billingManager: BillingManager,
            productId: String
        ) {
            // After the failure delay, the failure notifier runs first and the data store is told
            // of PURCHASE_INIT_FAILED second.
            delay(BillingConfig.BILLING_FAILURE_DELAY_MS)
            PurchaseFailureNotifier(billingManager, productId).run()
            billingManager.dataStore?.onBillingError(
                BillingConfig.PURCHASE_INIT_FAILED,
                null
            )
        }

        internal suspend fun launchBillingFlowIfNeeded(
            productDetailsList: List<ProductDetails>,
            productType: String,
            billingManager: BillingManager,
            activity: Activity,
            listener: PurchaseCallback
        ) {
            // Every call, including each retry pass, waits this delay before reading the list.
            delay(BillingConfig.BILLING_LAUNCH_DELAY_MS)

            // Only the first product is used; an empty list, such as one returned by a retry, ends
            // here without any report.
            val productDetails = productDetailsList.firstOrNull() ?: return

            val productDetailsParamsList = if (productType == BillingClient.ProductType.SUBS) {
                val subscriptionOfferDetails = productDetails.subscriptionOfferDetails ?: emptyList()
                if (subscriptionOfferDetails.isEmpty()) {
                    // A subscription needs an offer token, so missing offers trigger a new detail
                    // request; a successful retry runs this method again, which delays again and
                    // may retry once more if offers are still absent.
                    val retryResult = ProductDetailsRetryPolicy.requestWithRetry(
                        billingManager.billingClient,
                        productDetails.productId,
                        productDetails.productType
                    )
                    retryResult.onSuccess { retryList ->
                        launchBillingFlowIfNeeded(
                            productDetailsList = retryList,
                            productType = productType,
                            billingManager = billingManager,
                            activity = activity,
                            listener = listener
                        )
                    }.onFailure { retryFailure ->
                        billingManager.reportError(
                            IKSdkBillingErrorCode.BILLING_PRODUCT_NOT_FOUND,
                            retryFailure
                        )
                    }
                    return
                }

                // The offer token always comes from the first offer in the list, whatever other
                // offers the product has.
                listOf(
                    ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .setOfferToken(subscriptionOfferDetails[0].offerToken)
                        .build()
                )
            } else {
                listOf(
                    ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .build()
                )
            }

            val billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .build()

            // The flow is launched with the activity on the main dispatcher, and any non-OK
            // response code is reported with the message BillingMessage maps it to.
            withContext(Dispatchers.Main) {
                val launchResult = billingManager.launchBillingFlow(
                    activity,
                    billingFlowParams
                )

                if (launchResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    billingManager.reportError(
                        IKSdkBillingErrorCode.BILLING_ERROR_INITIALIZE_PURCHASE,
                        Throwable(BillingMessage.getErrorMessage(launchResult.responseCode))
                    )
                }
            }
        }
    }
}
