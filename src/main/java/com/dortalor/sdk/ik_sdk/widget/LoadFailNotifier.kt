package com.dortalor.sdk.ik_sdk.widget

import com.dortalor.android.sdk.data.dto.pub.IKAdError

/** Forwards an error to the ad-show listener. */
internal class LoadFailNotifier(
    private val owner: AdWidgetHost,
    private val error: IKAdError,
) {
    suspend operator fun invoke() {
        // Reports through onAdShowFail, as the listener has no separate load-failure callback.
        owner.showListener?.onAdShowFail(error)
    }
}
