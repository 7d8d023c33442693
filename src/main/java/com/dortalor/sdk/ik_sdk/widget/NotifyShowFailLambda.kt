/*
 * Passes a show failure on to the controller's showListener, if one is set.
 */
package com.dortalor.sdk.ik_sdk.widget

import com.dortalor.android.sdk.data.dto.pub.IKAdError

internal fun WidgetAdController.notifyShowFail(error: IKAdError) {
    showListener?.onAdShowFail(error)
}
