package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.listener.pub.IKShowAdListener

/** Delivers [IKShowAdListener.onAdsShowed] to the optional listener. */
internal class ShownDispatch(
    private val listener: IKShowAdListener?,
) {
    /**
     * A null listener makes this a no-op.
     */
    suspend operator fun invoke() {
        listener?.onAdsShowed()
    }
}
