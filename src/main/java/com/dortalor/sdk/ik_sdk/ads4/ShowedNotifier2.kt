/*
 * Reports a successful show to an optional listener; a null listener gets no call.
 */
package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.listener.pub.IKShowAdListener

class ShowedNotifier2(
    private val listener: IKShowAdListener?
) {
    suspend fun run() {
        listener?.onAdsShowed()
    }
}
