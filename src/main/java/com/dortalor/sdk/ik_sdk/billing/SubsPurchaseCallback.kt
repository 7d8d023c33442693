/*
 * After a subscription purchase ends, whatever the outcome, this re-queries "subs" purchases into
 * the manager's subs cache. The query's result then goes to onSuccess or onFailure, depending on
 * how the purchase ended.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.billing.dto.PurchaseInfo
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode

class SubsPurchaseCallback(
    private val manager: BillingManager,
    private val onSuccess: PurchaseListener,
    private val onFailure: PurchaseListener
) : PurchaseListener {

    override fun onPurchased(purchaseInfo: PurchaseInfo?) {
        manager.queryPurchases(
            "subs",
            manager.subsCache,
            onSuccess
        )
    }

    /**
     * The error code is dropped here; onFailure hears only what the re-query reports.
     */
    override fun onPurchaseFailed(error: IKSdkBillingErrorCode) {
        manager.queryPurchases(
            "subs",
            manager.subsCache,
            onFailure
        )
    }
}
