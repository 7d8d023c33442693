package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.data.dto.pub.IKBillingError
import com.dortalor.android.sdk.listener.pub.IKBillingInitialListener

class InitListenerWrapper internal constructor(private val listener: IKBillingInitialListener?) :
    IKBillingInitialListener {

    /**
     * Clearing initializing first lets a listener start initialization again from inside its
     * callback.
     */
    override fun onInitError(error: IKBillingError) {
        BillingService.state.initializing = false
        listener?.onInitError(error)
        BillingService.state.billingListener?.onInitError(error)
        BillingState.log("initBilling") { "onInitError $error" }
    }

    override fun onInitialized() {
        BillingService.state.initializing = false
        listener?.onInitialized()
        BillingService.state.billingListener?.onInitialized()
        BillingState.log("initBilling") { "onInitialized" }
    }
}
