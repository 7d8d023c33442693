/*
 * Relays billing success to an optional listener; a null listener means nothing happens.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.listener.pub.IKBillingListener

class BillingSuccessNotifier2(private val listener: IKBillingListener?) {
    fun notifySuccess() {
        listener?.onBillingSuccess()
    }
}
