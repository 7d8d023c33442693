/*
 * Reports a premium-user show failure to the controller's showListener, and does nothing when none
 * is set.
 */
package com.dortalor.sdk.ik_sdk.widget

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode

internal class WidgetPremiumFailNotifier(
    private val adManager: WidgetAdController
) {
    fun onInvoke() {
        adManager.showListener?.onAdShowFail(IKAdError(IKSdkErrorCode.USER_PREMIUM))
    }
}
