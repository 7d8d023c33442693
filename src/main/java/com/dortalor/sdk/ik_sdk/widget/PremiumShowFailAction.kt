/*
 * Reports a show failure with the USER_PREMIUM error code to the host listener, if one is set.
 */
package com.dortalor.sdk.ik_sdk.widget

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode

internal class PremiumShowFailAction(private val owner: AdWidgetHost) {

    fun execute() {
        owner.listener?.onAdShowFail(IKAdError(IKSdkErrorCode.USER_PREMIUM))
    }
}
