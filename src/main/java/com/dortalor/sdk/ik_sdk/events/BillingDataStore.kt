/*
 * Declares the billing-service events with empty defaults; a purchase names its product id and may
 * carry null purchase info, and an error may carry no throwable.
 */
package com.dortalor.sdk.ik_sdk.events

import com.dortalor.android.sdk.billing.dto.PurchaseInfo
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode

/** The events of the billing service: ready, purchase, restore, saved data and errors. */
interface BillingDataStore {
    fun onBillingInitialized() {}
    fun onProductPurchased(productId: String, purchaseInfo: PurchaseInfo?) {}
    fun onPurchaseHistoryRestored() {}
    fun onBillingDataSave(success: Boolean) {}
    fun onBillingError(errorCode: IKSdkBillingErrorCode, throwable: Throwable?) {}
}
