/*
 * Forwards each purchase outcome to the manager's notifyPurchased or notifyPurchaseFailed, passing
 * along the optional target listener, which defaults to null.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.billing.dto.PurchaseInfo
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode

class SubsPurchaseRelay(
    private val manager: BillingManager,
    private val target: PurchaseListener? = null
) : PurchaseListener {
    override fun onPurchased(purchaseInfo: PurchaseInfo?) {
        manager.notifyPurchased(purchaseInfo, target)
    }
    override fun onPurchaseFailed(error: IKSdkBillingErrorCode) {
        manager.notifyPurchaseFailed(error, target)
    }
}
