/*
 * Passes a stored show-failure error to an optional listener; run does nothing when the listener
 * is null.
 */
package com.dortalor.sdk.ik_sdk.ads6

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowAdListener

internal class NotifyShowFail(
    private val listener: IKShowAdListener?,
    private val error: IKAdError,
) {
    suspend fun run() {
        listener?.onAdsShowFail(error)
    }
}
