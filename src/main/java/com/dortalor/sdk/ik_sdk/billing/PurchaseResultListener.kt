/*
 * Purchase listener tied to one product and activity: on success or failure it calls
 * BillingService.handlePurchase with the same activity, product id and listener, then logs the
 * outcome.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import android.app.Activity
import com.dortalor.android.sdk.billing.dto.PurchaseInfo
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode
import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener

internal class PurchaseResultListener(
    private val activity: Activity,
    private val productId: String,
    private val listener: IKBillingPurchaseListener?,
    private val buyMultipleTime: Boolean,
) : PurchaseListener {

    /**
     * The PurchaseInfo is not read; only the log message differs from the failure path.
     */
    override fun onPurchased(info: PurchaseInfo) {
        BillingService.handlePurchase(activity, productId, listener)
        Logger2.logDebug("purchase") { purchaseSuccessMessage(productId, buyMultipleTime) }
    }

    /**
     * The error code only reaches the log message, written after handlePurchase returns.
     */
    override fun onPurchaseFailed(error: IKSdkBillingErrorCode) {
        BillingService.handlePurchase(activity, productId, listener)
        Logger2.logDebug("purchase") { purchaseErrorMessage(productId, buyMultipleTime, error) }
    }

    private companion object {
        /**
         * buyMultipleTime is used only in these log messages.
         */
        fun purchaseSuccessMessage(productId: String, buyMultipleTime: Boolean) = "productId=$productId, BuyMultipleTime=$buyMultipleTime onPurchasesSuccess"
        fun purchaseErrorMessage(productId: String, buyMultipleTime: Boolean, error: IKSdkBillingErrorCode) = "productId=$productId, BuyMultipleTime=$buyMultipleTime onPurchasesError $error"
    }
}
