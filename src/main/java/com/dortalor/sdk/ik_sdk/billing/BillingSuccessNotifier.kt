/*
 * Passes a billing success to the optional listener; with a null listener, notifySuccess does
 * nothing.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.listener.pub.IKBillingListener

class BillingSuccessNotifier(
    private val receiver: IKBillingListener?
) {

    fun notifySuccess() {
        receiver?.onBillingSuccess()
    }
}
