/*
 * Notifies the host's current showAdListener, if any, that the ad was shown.
 */
package com.dortalor.sdk.ik_sdk.widget

internal class AdShownLambda(
    private val host: AdWidgetHost,
) {

    fun run() {
        host.showAdListener?.onAdShowed()
    }
}
