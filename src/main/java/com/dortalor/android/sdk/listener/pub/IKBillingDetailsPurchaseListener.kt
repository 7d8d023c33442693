/*
 * Purchase callbacks plus a success callback that also receives nullable PurchaseInfo.
 */
package com.dortalor.android.sdk.listener.pub

import com.dortalor.android.sdk.billing.dto.PurchaseInfo

interface IKBillingDetailsPurchaseListener : IKBillingPurchaseListener{
    fun onDetailBillingSuccess(detail: PurchaseInfo?)
}
