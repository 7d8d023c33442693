/*
 * Reports a show timeout to the listener, only if one is set.
 */
package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.listener.pub.IKShowAdListener

internal class ShowTimeoutNotifier(
    private val listener: IKShowAdListener?,
) {

    suspend fun run() {
        listener?.onAdsShowTimeout()
    }
}
