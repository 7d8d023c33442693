/*
 * Sends onAdsRewarded to an optional show listener; with a null listener, run does nothing.
 */
package com.dortalor.sdk.ik_sdk.reward

import com.dortalor.android.sdk.listener.pub.IKShowRewardAdListener

internal class NotifyRewardRewardedCallback(
    private val listener: IKShowRewardAdListener?
) {
    fun run() {
        listener?.onAdsRewarded()
    }
}
