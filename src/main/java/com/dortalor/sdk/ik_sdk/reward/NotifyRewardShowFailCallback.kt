/*
 * Reports a show failure with the captured error to an optional listener, doing nothing when it is
 * null; RewardShowDispatcher launches it.
 */
package com.dortalor.sdk.ik_sdk.reward

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowRewardAdListener

internal class NotifyRewardShowFailCallback(
    private val listener: IKShowRewardAdListener?,
    private val error: IKAdError
) {
    fun run() {
        listener?.onAdsShowFail(error)
    }
}
