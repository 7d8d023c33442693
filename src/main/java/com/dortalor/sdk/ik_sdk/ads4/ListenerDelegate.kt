/*
 * Wraps an optional show listener so that a dismissal or a failed show also launches the loading
 * listener's close coroutine on the hub's scope, and a dismissal records its time in
 * AdEventHub.lastShownAt.
 */
package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKLoadingsAdListener
import com.dortalor.sdk.ik_sdk.events.AdShowListener
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Forwards show events to [delegate] and notifies the loading [listener].
 */
internal class ListenerDelegate(
    private val delegate: AdShowListener?,
    private val listener: IKLoadingsAdListener,
) : AdShowListener {
    /**
     * Does nothing, so this wrapper adds no wait before the ad is shown.
     */
    override suspend fun awaitAdEvent(code: Int) {}
    override fun onAdReward(amountPaid: Int) {
        delegate?.onAdReward(amountPaid)
    }

    override fun onAdDismiss() {
        // A fresh SupervisorJob becomes this coroutine's parent instead of the scope's job, so a
        // failure here does not cancel the scope.
        AdEventHub.scope.launch(SupervisorJob()) { loadingsCloseCoroutine(listener) }
        delegate?.onAdDismiss()
        try {
            AdEventHub.lastShownAt = System.currentTimeMillis()
        } catch (_: Throwable) {
        }
    }

    override fun onAdShowFail(error: IKAdError) {
        AdEventHub.scope.launch(SupervisorJob()) { loadingsCloseCoroutine(listener) }
        delegate?.onAdShowFail(error)
    }
}
