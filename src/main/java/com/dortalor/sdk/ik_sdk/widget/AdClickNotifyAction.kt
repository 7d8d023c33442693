/*
 * Passes an ad click on to the host's listener, if one is set.
 */
package com.dortalor.sdk.ik_sdk.widget

internal class AdClickNotifyAction(private val owner: AdWidgetHost) {

    fun execute() {
        owner.listener?.onAdClick()
    }
}
