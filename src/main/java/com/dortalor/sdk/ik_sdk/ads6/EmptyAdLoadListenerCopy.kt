package com.dortalor.sdk.ik_sdk.ads6

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

/**
 * Behaves the same as EmptyAdLoadListener: the callback is unused and both events are ignored.
 */
class EmptyAdLoadListenerCopy(purchaseCallback: PurchaseCallback) : AdLoadListener {
    override fun onAdLoaded() {
        // Quảng cáo đã được load xong
    }

    override fun onAdLoadFail(error: IKAdError) {
        // Có lỗi xảy ra khi load quảng cáo
    }
}
