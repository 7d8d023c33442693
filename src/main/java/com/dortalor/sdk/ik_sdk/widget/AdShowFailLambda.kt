/*
 * Forwards the given show-failure error to the host's current showAdListener, if one is set.
 */
package com.dortalor.sdk.ik_sdk.widget

import com.dortalor.android.sdk.data.dto.pub.IKAdError

internal class AdShowFailLambda(
    private val host: AdWidgetHost,
    private val error: IKAdError,
) {

    fun run() {
        host.showAdListener?.onAdShowFail(error)
    }
}
