/*
 * Passes a show failure and its error to an optional show listener; nothing happens when the
 * listener is null.
 */
package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowAdListener

internal class ShowFailCoroutine(
    private val listener: IKShowAdListener?,
    private val error: IKAdError,
) {

    suspend fun run() {
        listener?.onAdsShowFail(error)
    }
}
