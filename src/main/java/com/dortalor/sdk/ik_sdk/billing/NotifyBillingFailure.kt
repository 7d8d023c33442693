/*
 * Passes a billing failure on to the listener, and does nothing when the listener is null.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.listener.pub.IKBillingListener

class NotifyBillingFailure(private val listener: IKBillingListener?) {
    fun notifyFailure() {
        listener?.onBillingFail()
    }
}
