/*
 * Hands the error captured at construction to the controller's listener, if there is one.
 */
package com.dortalor.sdk.ik_sdk.widget

import com.dortalor.android.sdk.data.dto.pub.IKAdError

internal class ShowFailNotifier(private val controller: WidgetAdController, private val error: IKAdError) {
    fun execute() = controller.listener?.onAdShowFail(error)
}
