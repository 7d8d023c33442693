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

        /** The forms some show paths call, with the script and network names; by default the plain ones. */
        fun onAdShowFail(error: IKAdError, scriptName: String, adNetworkName: String) = onAdShowFail(error)
        fun onAdClick(scriptName: String, adNetworkName: String) {}
}
