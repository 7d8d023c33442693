/*
 * Reports a show failure with the USER_PREMIUM code to the controller's adListener, if one is set.
 */
package com.dortalor.sdk.ik_sdk.widget

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode

internal fun WidgetAdController.notifyUserPremiumFail() {
    adListener?.onAdShowFail(IKAdError(IKSdkErrorCode.USER_PREMIUM))
}
