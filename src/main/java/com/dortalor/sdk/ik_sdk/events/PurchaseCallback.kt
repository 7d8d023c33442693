/*
 * Declares the purchase outcome callbacks; each pair of aliases forwards to one empty-default
 * target.
 */
package com.dortalor.sdk.ik_sdk.events

import com.dortalor.android.sdk.billing.dto.PurchaseInfo
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode

/**
 * The outcome of one purchase flow. Implementers use several names for each outcome; the other
 * names forward to [onPurchaseCompleted] and [onPurchaseFailed].
 */
interface PurchaseCallback {
    /**
     * Success takes the info first and the product id second, while failure takes the product id
     * first, so the argument order differs between the two.
     */
    fun onPurchaseCompleted(info: PurchaseInfo?, productId: String) {}
    fun onPurchaseSuccess(info: PurchaseInfo?, productId: String) = onPurchaseCompleted(info, productId)
    fun notifyPurchased(info: PurchaseInfo?, productId: String) = onPurchaseCompleted(info, productId)

    fun onPurchaseFailed(productId: String, error: IKSdkBillingErrorCode) {}
    fun onPurchaseError(productId: String, error: IKSdkBillingErrorCode) = onPurchaseFailed(productId, error)
    fun notifyPurchaseFailed(productId: String, error: IKSdkBillingErrorCode) = onPurchaseFailed(productId, error)
}
