/*
 * Holds a product id, a value listener and a mode. On dispatch it requests that product's details
 * from BillingService, wrapping the listener and mode in a PriceDetailListener.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.billing.listener.IKBillingValueListenerBase

class ListenerDispatchCoroutine(
    private val productId: String,
    private val listener: IKBillingValueListenerBase,
    private val mode: Int,
) {
    fun dispatch() {
        val priceListener = PriceDetailListener(listener, mode)
        BillingService.requestDetails(productId, priceListener)
    }
}
