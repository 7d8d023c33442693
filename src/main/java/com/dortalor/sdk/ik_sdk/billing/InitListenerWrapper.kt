/*
 * Wraps an init listener so that both outcomes clear BillingService.initializing and then reach
 * the wrapped listener, the global billingListener and the log, in that order.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.listener.pub.IKBillingInitialListener

class InitListenerWrapper internal constructor(private val listener: IKBillingInitialListener?) :
    IKBillingInitialListener {

    override fun onInitError(error: IKBillingError) {
        // The flag is cleared before any callback runs, so a callback that starts another init
        // does not see it still set.
        BillingService.initializing = false
        listener?.onInitError(error)
        BillingService.billingListener?.onInitError(error)
        BillingService.log("initBilling") { "onInitError $error" }
    }

    override fun onInitialized() {
        BillingService.initializing = false
        listener?.onInitialized()
        BillingService.billingListener?.onInitialized()
        BillingService.log("initBilling") { "onInitialized" }
    }
}
