/*
 * Billing handler callbacks plus one that receives nullable PurchaseInfo details.
 */
package com.dortalor.android.sdk.listener.pub

import com.dortalor.android.sdk.billing.dto.PurchaseInfo

interface IKBillingDetailsHandlerListener : IKBillingHandlerListener {
    fun onDetailProductPurchased(details: PurchaseInfo?)
}
