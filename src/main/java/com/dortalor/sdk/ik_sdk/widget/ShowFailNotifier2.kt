package com.dortalor.sdk.ik_sdk.widget

import com.dortalor.android.sdk.data.dto.pub.IKAdError

/** Forwards a show-failure error to the ad-show listener. */
internal class ShowFailNotifier2(
    private val owner: AdWidgetHost,
    private val error: IKAdError,
) {
    suspend operator fun invoke() {
        // Does nothing if no show listener is set.
        owner.showListener?.onAdShowFail(error)
    }
}
