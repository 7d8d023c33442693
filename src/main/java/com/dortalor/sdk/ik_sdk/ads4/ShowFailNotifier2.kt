/*
 * Delivers a stored show-failure error to an optional listener; with a null listener, run does
 * nothing.
 */
package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowAdListener

class ShowFailNotifier2(
    private val listener: IKShowAdListener?,
    private val error: IKAdError
) {

    suspend fun run() {
        listener?.onAdsShowFail(error)
    }
}
