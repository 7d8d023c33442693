package com.dortalor.sdk.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import kotlin.jvm.internal.Ref

/**
 * Chuyển tiếp kết quả tới AdLoadListener đang giữ trong Ref:
 * - Ref được đặt về null sau khi gọi để listener chỉ nhận kết quả một lần
 */
internal class RefAdLoadListener(private val listenerRef: Ref.ObjectRef<AdLoadListener?>) : AdLoadListener {
    override fun onAdLoaded() {
        listenerRef.element?.onAdLoaded()
        // Clearing the ref turns later results into no-ops, so the held listener hears at most one
        // outcome.
        listenerRef.element = null
    }

    override fun onAdLoadFail(error: IKAdError) {
        listenerRef.element?.onAdLoadFail(error)
        listenerRef.element = null
    }
}
