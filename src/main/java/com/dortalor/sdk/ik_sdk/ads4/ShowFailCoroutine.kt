package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.listener.pub.IKShowAdListener

internal class ShowFailCoroutine(
    private val listener: IKShowAdListener?,
    private val error: IKAdError,
) {

    suspend fun run() {
        // With a null listener the error is silently dropped.
        listener?.onAdsShowFail(error)
    }
}
