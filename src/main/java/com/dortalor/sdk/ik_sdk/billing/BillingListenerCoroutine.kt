/*
 * Holds a billing service, a listener and a restore flag so that one suspend call can later run
 * the service's IAP check with them.
 */
package com.dortalor.sdk.ik_sdk.billing

import com.dortalor.android.sdk.listener.pub.IKBillingListener

class BillingListenerCoroutine(
    private val hub: BillingService,
    private val listener: IKBillingListener,
    private val restore: Boolean,
) {
    suspend fun run() {
        hub.checkIap(listener, restore)
    }
}
