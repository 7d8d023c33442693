/*
 * A suspend function object that forwards the "ad showed" event to the app listener, or does
 * nothing if the listener is null.
 */
package com.dortalor.sdk.ik_sdk.reward

import com.dortalor.android.sdk.listener.pub.IKShowRewardAdListener
import kotlinx.coroutines.CoroutineScope

class RewardedAdShowedNotifier(
    private val listener: IKShowRewardAdListener?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listener?.onAdsShowed()
    }
}
