/*
 * Forwards an ad click to the controller's listener, if one is set.
 */
package com.dortalor.sdk.ik_sdk.widget

internal class ClickNotifier2(private val controller: WidgetAdController) {
    fun execute() = controller.listener?.onAdClick()
}
