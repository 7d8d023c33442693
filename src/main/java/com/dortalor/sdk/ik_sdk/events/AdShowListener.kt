package com.dortalor.sdk.ik_sdk.events

import com.dortalor.android.sdk.data.dto.pub.IKAdError

/**
 * Callbacks for a single ad show; awaitAdEvent suspends for the given event code.
 */
interface AdShowListener {
        fun onAdShowFail(error: IKAdError)
        fun onAdDismiss()
        fun onAdReward(amount: Int)
        suspend fun awaitAdEvent(eventCode: Int)
}
