/*
 * Adds to IKBillingValueListenerBase a callback receiving price and sale price as strings.
 */
package com.dortalor.android.sdk.listener.pub

import com.dortalor.android.sdk.billing.listener.IKBillingValueListenerBase

interface IKBillingValueListener : IKBillingValueListenerBase{
    fun onResult(price: String, salePrice: String)
}
