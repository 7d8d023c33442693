/*
 * Wraps a ScreenTrackingListener and passes reward, show-fail and dismiss events straight through;
 * after a dismiss it also records the time in AdConfigLoader.lastDismissTime.
 */
package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdShowListener

internal class ForwardingListener(
    private val delegate: ScreenTrackingListener
) : AdShowListener {
    override fun onAdDismiss() {
        delegate.onAdDismiss()
        // Any exception from the timestamp write is swallowed, so this step cannot make the
        // dismiss callback throw.
        return runCatching {
            AdConfigLoader.lastDismissTime = System.currentTimeMillis()
            Unit
        }.getOrDefault(Unit)
    }

    override fun onAdReward(amount: Int) = delegate.onAdReward(amount)
    override fun onAdShowFail(error: IKAdError) = delegate.onAdShowFail(error)
    override suspend fun awaitAdEvent(id: Int) = Unit
}
