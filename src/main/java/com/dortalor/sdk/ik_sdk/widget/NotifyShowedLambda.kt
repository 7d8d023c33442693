/*
 * Tells the controller's showListener, if one is set, that the ad was shown.
 */
package com.dortalor.sdk.ik_sdk.widget

internal fun WidgetAdController.notifyShowed() {
    showListener?.onAdShowed()
}
