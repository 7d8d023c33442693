/*
 * Reports a show failure with VIEW_GROUP_NULL and second argument "1" to the host listener, if
 * present.
 */
package com.dortalor.sdk.ik_sdk.widget

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode

internal class ViewGroupNullFailAction(private val owner: AdWidgetHost) {

    fun execute() {
        owner.listener?.onAdShowFail(IKAdError(IKSdkErrorCode.VIEW_GROUP_NULL, "1"))
    }
}
