/*
 * Forwards a billing error code to the purchase listener's failure callback.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBillingErrorCode

private suspend fun notifyError(callback: PurchaseListener, errorCode: IKSdkBillingErrorCode) {
    callback.onPurchaseFailed(errorCode)

}
