/*
 * Forwards a click to the controller's adListener, if one is set.
 */
package com.dortalor.sdk.ik_sdk.widget

internal fun WidgetAdController.notifyClick() {
    adListener?.onAdClick()
}
