/*
 * Purchase callbacks plus a success callback carrying nullable PurchaseInfo.
 */
package com.dortalor.android.sdk.listener.pub

import com.dortalor.android.sdk.billing.dto.PurchaseInfo

interface IKPurchaseListener : IKBillingPurchaseListener{
    fun onPurchaseSuccess(purchaseInfo: PurchaseInfo?)
}
