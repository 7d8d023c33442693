/*
 * Relays a show timeout to the listener and does nothing when the listener is null.
 */
package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.listener.pub.IKShowAdListener

/** Delivers [IKShowAdListener.onAdsShowTimeout] to the optional listener. */
internal class TimeoutDispatch(
    private val listener: IKShowAdListener?,
) {
    suspend operator fun invoke() {
        listener?.onAdsShowTimeout()
    }
}
