/*
 * A suspend function object that passes the captured show error to the app listener's
 * onAdsShowFail, or does nothing if the listener is null.
 */
package com.dortalor.sdk.ik_sdk.reward

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowRewardAdListener
import kotlinx.coroutines.CoroutineScope

class RewardShowFailNotifier(
    private val listener: IKShowRewardAdListener?,
    private val error: IKAdError,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listener?.onAdsShowFail(error = error)
    }
}
