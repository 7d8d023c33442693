/*
 * Reports a user-premium show failure only to the host's fallback listener; if that listener is
 * null, nothing happens.
 */
package com.dortalor.sdk.ik_sdk.widget

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode

internal class PremiumFailNotifier(private val manager: AdWidgetHost) {
    fun notifyPremiumFail() {
        manager.fallbackListener?.onAdShowFail(IKAdError(IKSdkErrorCode.USER_PREMIUM))
    }
}
