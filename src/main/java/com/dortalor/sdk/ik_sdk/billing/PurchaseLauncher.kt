/*
 * Handles the result of a purchase step for one product. Whether it succeeds or fails, it calls
 * BillingService.handlePurchase with the same activity, product and listener, then logs the
 * outcome under "purchaseMultipleTime".
 */
package com.dortalor.sdk.ik_sdk.billing

import android.app.Activity
import com.dortalor.android.sdk.billing.dto.PurchaseInfo
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode
import com.dortalor.android.sdk.listener.pub.IKBillingPurchaseListener

internal class PurchaseLauncher(
    private val activity: Activity,
    private val productId: String,
    private val listener: IKBillingPurchaseListener?,
) : PurchaseListener {
    override fun onPurchased(purchase: PurchaseInfo?) {
        BillingService.handlePurchase(this.activity, this.productId, this.listener)
        BillingService.log("purchaseMultipleTime") { successLogMessage(this.productId) }
    }

    override fun onPurchaseFailed(errorCode: IKSdkBillingErrorCode) {
        BillingService.handlePurchase(this.activity, this.productId, this.listener)
        // The error code only goes into the log; the listener hears about the product through
        // handlePurchase, just as on success.
        BillingService.log("purchaseMultipleTime") { errorLogMessage(this.productId, errorCode) }
    }

    companion object {
        private fun successLogMessage(productId: String): String =
            "productId=$productId, purchaseMultipleTime onPurchasesSuccess"

        private fun errorLogMessage(productId: String, errorCode: IKSdkBillingErrorCode): String =
            "productId=$productId, purchaseMultipleTime onPurchasesError $errorCode"
    }
}
