/*
 * Forwards a show timeout to the listener, and does nothing when it is null.
 */
package com.dortalor.sdk.ik_sdk.ads6

import com.dortalor.android.sdk.listener.pub.IKShowAdListener

class ShowTimeoutNotifier(private val listener: IKShowAdListener?) {
    fun run() = listener?.onAdsShowTimeout()
}
