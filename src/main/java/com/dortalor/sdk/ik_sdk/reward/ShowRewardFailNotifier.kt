/*
 * Holds a reward show error and hands it to its listener on run; a null listener makes run do
 * nothing.
 */
package com.dortalor.sdk.ik_sdk.reward

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowRewardAdListener

class ShowRewardFailNotifier(
    private val listener: IKShowRewardAdListener?,
    private val error: IKAdError
) {
    fun run() {
        listener?.onAdsShowFail(error)
    }
}
