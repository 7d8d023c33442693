/*
 * Three purchase outcome callbacks, each given the product id; only the failure one adds an
 * IKBillingError.
 */
package com.dortalor.android.sdk.listener.pub

import com.dortalor.android.sdk.data.dto.pub.IKBillingError

interface IKBillingPurchaseListener  {
    fun onProductAlreadyPurchased(productId: String)
    fun onBillingSuccess(productId : String)
    fun onBillingFail(productId: String, error: IKBillingError)
}
