/*
 * Starts a Google Play purchase for the first product in the list and, when Play reports the item
 * is already owned, hands off to PurchaseRestoreCoroutine to recover it and report through the
 * callback. launch builds the product parameters, launches the billing flow through the manager's
 * billing client, then checks the response code.
 */
package com.dortalor.sdk.ik_sdk.billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.dortalor.sdk.ik_sdk.events.PurchaseCallback
import kotlinx.coroutines.coroutineScope

internal class BillingFlowLauncher(
    private val productDetailsList: List<ProductDetails>,
    private val productType: String,
    private val connection: BillingManager,
    private val activity: Activity,
    private val callback: PurchaseCallback,
) {

    suspend fun launch() {
        // Only the first product is used, and an empty list makes first() throw
        // NoSuchElementException.
        val pd = productDetailsList.first()
        val productId = pd.productId
        // Takes the first subscription offer; one-time products and subscriptions without offers
        // give an empty token, so no offer token is set below.
        val offerToken =
            pd.subscriptionOfferDetails?.getOrNull(0)?.offerToken ?: ""
        val productParams =
            if (productType == BillingClient.ProductType.SUBS && offerToken.isNotEmpty()) {
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(pd)
                        .setOfferToken(offerToken)
                        .build(),
                )
            } else {
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(pd)
                        .build(),
                )
            }
        val billingFlowParams =
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productParams)
                .build()
        // A null billing client yields a null result, so no restore is attempted.
        val result =
            connection.billingClient?.launchBillingFlow(
                activity,
                billingFlowParams
            )
        if (result?.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // coroutineScope suspends launch until the restore work finishes.
            coroutineScope(
                PurchaseRestoreCoroutine(
                    connection,
                    productId,
                    callback
                )
            )
        }
    }
}
