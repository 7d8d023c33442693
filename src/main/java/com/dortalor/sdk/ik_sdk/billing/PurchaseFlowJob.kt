/*
 * Builds and launches the Play Billing purchase screen for the first queried ProductDetails. It
 * looks up an existing purchase of productId to turn the request into a subscription replacement.
 * It adds the first subscription offer token when the type is "subs", then calls launchBillingFlow
 * on the manager's billing client. When that returns code 7, it hands off to
 * PurchaseRestoreCoroutine and waits for it.
 */
package com.dortalor.sdk.ik_sdk.billing

import android.app.Activity
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.dortalor.sdk.ik_sdk.events.BillingResultCallback
import kotlinx.coroutines.coroutineScope

internal class PurchaseFlowJob(
    private val products: List<ProductDetails>,
    private val manager: BillingManager,
    private val productId: String,
    private val productType: String,
    private val replacementMode: Int,
    private val activity: Activity,
    private val callback: BillingResultCallback,
) {
    suspend fun run() {
        // products must not be empty, since first() throws on an empty list; PurchaseTask only
        // starts this job when details came back.
        val productDetails = products.first()
        val purchaseInfo =
            manager.queryPurchase(productId, productType)
        val prodId = productDetails.productId
        // Only the first offer is used; a product with no subscription offers yields an empty
        // token.
        val offerToken = productDetails.subscriptionOfferDetails?.getOrNull(0)?.offerToken.orEmpty()
        // Example: type "subs" with a token gets that token set; type "inapp", or "subs" with an
        // empty token, gets the product details alone.
        val productParams = if (productType == "subs" && offerToken.isNotEmpty()) {
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken).build()
            )
        } else {
            listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails).build()
            )
        }
        val builder = BillingFlowParams.newBuilder()
        // An earlier purchase that has a token makes this a replacement: the old token and
        // replacementMode (PurchaseTask passes 5) go into SubscriptionUpdateParams.
        if (purchaseInfo != null && purchaseInfo.purchaseData?.purchaseToken != null) {
            val billingParams = BillingFlowParams.SubscriptionUpdateParams.newBuilder()
                .setOldPurchaseToken(
                    purchaseInfo.purchaseData?.purchaseToken ?: ""
                )
                .setSubscriptionReplacementMode(replacementMode)
                .build()
            builder.setSubscriptionUpdateParams(billingParams)
        }
        val flowParams =
            builder.setProductDetailsParamsList(productParams).build()
        // A null billing client gives a null code, so nothing more runs and no callback is made.
        val responseCode =
            manager.billingClient?.launchBillingFlow(activity, flowParams)?.responseCode
        // 7: the item is already owned
        if (responseCode == 7) {
            // coroutineScope suspends run() until the restore coroutine and any children it
            // launches in this scope have finished.
            coroutineScope {
                PurchaseRestoreCoroutine(manager, prodId, callback).invoke(this)
            }
        }
    }
}
