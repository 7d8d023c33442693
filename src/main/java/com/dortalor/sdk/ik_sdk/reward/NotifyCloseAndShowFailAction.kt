/*
 * Closes the loadings listener, then reports a show failure with the stored error to the reward
 * listener.
 */
package com.dortalor.sdk.ik_sdk.reward

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKLoadingsAdListener

internal class NotifyCloseAndShowFailAction(
    private val listener: IKLoadingsAdListener,
    private val rewardCallback: RewardAdListener,
    private val error: IKAdError
) {
    fun run() {
        // If onClose throws, the failure report below never runs.
        listener.onClose()
        rewardCallback.onAdsShowFail(error)
    }
}
