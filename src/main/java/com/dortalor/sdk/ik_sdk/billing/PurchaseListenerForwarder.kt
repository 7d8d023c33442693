/*
 * Adapts PurchaseListener by sending both events to the billing manager's notify methods, along
 * with an optional delegate that defaults to null.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.billing.dto.PurchaseInfo
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode

internal class PurchaseListenerForwarder(
    private val purchaseManager: BillingManager,
    private val delegate: PurchaseListener? = null
) : PurchaseListener {
    override fun onPurchased(info: PurchaseInfo?) = purchaseManager.notifyPurchased(info, delegate)
    override fun onPurchaseFailed(error: IKSdkBillingErrorCode) = purchaseManager.notifyPurchaseFailed(error, delegate)
}
