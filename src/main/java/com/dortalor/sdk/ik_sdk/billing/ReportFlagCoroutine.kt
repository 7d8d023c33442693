/*
 * Reports a purchase through BillingService, reading the flag's value at the moment of the call.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.billing.dto.PurchaseInfo
import kotlin.jvm.internal.Ref

private suspend fun reportFlag(
    service: BillingService,
    productId: String,
    purchaseInfo: PurchaseInfo,
    flag: Ref.BooleanRef
) {
    BillingService.reportPurchase(productId, purchaseInfo, flag.element)

}
