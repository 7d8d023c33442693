/*
 * Bridges PurchaseListener results to BillingService. Each result is first logged under the
 * reCheckIAP tag. A success forwards the PurchaseInfo, a failure forwards only the listener, and
 * both pass the restoreEnabled flag along.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.billing.dto.PurchaseInfo
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode
import com.dortalor.android.sdk.listener.pub.IKBillingListener

internal class PurchaseResultCallback(
    private val listener: IKBillingListener,
    private val restoreEnabled: Boolean
) : PurchaseListener {

    override fun onPurchased(purchase: PurchaseInfo?) {
        BillingService.log("reCheckIAP") { "onPurchasesSuccess" }
        BillingService.handlePurchased(purchase, listener, restoreEnabled)
    }

    override fun onPurchaseFailed(error: IKSdkBillingErrorCode) {
        BillingService.log("reCheckIAP") { "onPurchasesError $error" }
        BillingService.handleFailure(listener, restoreEnabled)
    }
}
