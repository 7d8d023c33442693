/*
 * Holds one load error and a reward load callback, and hands that error to the callback when
 * notifyFailure is called.
 */
package com.dortalor.sdk.ik_sdk.reward

import com.dortalor.android.sdk.data.dto.pub.IKAdError

class LoadFailedNotifier(
    private val listener: RewardLoadCallback,
    private val error: IKAdError
) {
    suspend fun notifyFailure() {
        listener.onAdLoadFail(error)
    }
}
