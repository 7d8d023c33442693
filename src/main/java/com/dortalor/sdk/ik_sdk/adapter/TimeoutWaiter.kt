package com.dortalor.sdk.ik_sdk.adapter

import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Suspend loop: chờ [MaxMediationState.isReady] tối đa 3000 ms (kiểm tra mỗi 200 ms)
 * rồi gọi [AdController.notifyTimeout]. Dừng sớm nếu MaxMediationState ready.
 */
suspend fun AdController.waitForTimeout(
    scope: CoroutineScope,
    adapterDto: IKAdapterDto,
    callback: AdLoadListener
) {
    // Stops polling after 15 checks of 200 ms (3000 ms); notifyTimeout runs exactly once whether
    // MaxMediationState became ready or not.
    var elapsed = 0L
    while (elapsed < 3000L) {
        if (MaxMediationState.isReady) {
            notifyTimeout(scope, adapterDto, callback)
            return
        }
        delay(200L)
        elapsed += 200L
    }
    notifyTimeout(scope, adapterDto, callback)
}
