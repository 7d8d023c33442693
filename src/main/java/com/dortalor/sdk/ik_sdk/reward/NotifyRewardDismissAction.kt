/*
 * Sends onAdsDismiss to an optional show listener; with a null listener, run does nothing.
 */
package com.dortalor.sdk.ik_sdk.reward

import com.dortalor.android.sdk.listener.pub.IKShowRewardAdListener

internal class NotifyRewardDismissAction(
    private val listener: IKShowRewardAdListener?
) {
    fun run() {
        listener?.onAdsDismiss()
    }
}
