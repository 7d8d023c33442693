/*
 * Posts each AdShowListener callback to the handler, so the wrapper is called later on the
 * handler's looper rather than on the caller's thread. The reward callback reaches the wrapper as
 * onAdsShowed.
 */
package com.dortalor.sdk.ik_sdk.ads4

import android.os.Handler
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdShowListener

/**
 * Forwards show events to the ShowAdListenerWrapper on the handler's thread. The reward variant that
 * suspends does nothing.
 */
internal class ShowListenerPoster(
    private val handler: Handler,
    private val listener: ShowAdListenerWrapper
) : AdShowListener {

    override fun onAdReward(rewardAmount: Int) {
        handler.post { notifyShowed(listener) }
    }

    override fun onAdDismiss() {
        handler.post { notifyDismissed(listener) }
        // The dismiss time is recorded on the calling thread right after posting, so it may be set
        // before the posted onAdsDismiss runs. runCatching swallows any exception from the
        // assignment.
        runCatching {
            AdEventHub.lastDismissTime = System.currentTimeMillis()
        }
    }

    override fun onAdShowFail(error: IKAdError) {
        handler.post { notifyShowFailed(listener, error) }
    }

    /**
     * Returns at once for every event code.
     */
    override suspend fun awaitAdEvent(eventCode: Int) {
    }

    private companion object {
        fun notifyShowed(listener: ShowAdListenerWrapper) {
            listener.onAdsShowed()
        }

        fun notifyDismissed(listener: ShowAdListenerWrapper) {
            listener.onAdsDismiss()
        }

        fun notifyShowFailed(listener: ShowAdListenerWrapper, error: IKAdError) {
            listener.onAdsShowFail(error)
        }
    }
}
