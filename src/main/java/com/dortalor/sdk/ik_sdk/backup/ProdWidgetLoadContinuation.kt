// ContinuationImpl is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package com.dortalor.sdk.ik_sdk.backup

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.events.AdEventCallback
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Holds the state of owner.loadProdWidget across suspensions; loader, screen, listener, itemAds,
 * error and savedValue are not read by this class and only carry values for that function.
 */
class ProdWidgetLoadContinuation(
    val owner: NativeCollapseController,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {

    var savedValue: Any? = null
    var label = 0

    var loader: NativeCollapseController? = null
    var screen: String? = null
    var listener: AdEventCallback? = null
    var itemAds: IKSdkProdWidgetDetailDto? = null
    var error: IKAdError? = null
    var result: Result<Any?> = Result.success(null)
    /**
     * stage is kept apart from label; invokeSuspend changes only label and result, leaving stage
     * and savedValue as they were.
     */
    var stage = 0

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Keeps the low bits and sets the sign bit (1 becomes -2147483647), then re-enters
        // loadProdWidget with four nulls and this continuation.
        label = label or Int.MIN_VALUE
        return owner.loadProdWidget(null, null, null, null, this)
    }
}
