package com.dortalor.sdk.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback2
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import kotlin.jvm.internal.Ref

/**
 * Chuyển kết quả của ad network tới AdLoadListener đang giữ trong Ref:
 * - Ref được đặt về null sau khi gọi để listener chỉ nhận kết quả một lần
 */
internal class RefAdNetworkCallback(private val listenerRef: Ref.ObjectRef<AdLoadListener?>) : AdLoadCallback2 {
    override fun onAdNetworkLoaded(adNetwork: String, ad: IKSdkBaseLoadedAd) {
        listenerRef.element?.onAdLoaded()
        // Nulling the ref means a second network result reaches no listener. Only success is
        // forwarded, not the loaded ad itself.
        listenerRef.element = null
    }

    override fun onAdNetworkFail(adNetwork: String, error: IKAdError) {
        listenerRef.element?.onAdLoadFail(error)
        listenerRef.element = null
    }
}
