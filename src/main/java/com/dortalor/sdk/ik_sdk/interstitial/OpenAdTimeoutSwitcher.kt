package com.dortalor.sdk.ik_sdk.interstitial

import com.dortalor.android.sdk.activity.IkmOpenAdActivity
import com.dortalor.sdk.ik_sdk.database.AdDataRepository
import kotlinx.coroutines.delay

/**
 * Waits for the configured close timeout (at least 4 seconds), then clears
 * [IkmOpenAdActivity.closeBlocked], hides [hideView] and shows [showView].
 */
class OpenAdTimeoutSwitcher(
    private val activity: IkmOpenAdActivity,
    private val hideView: android.view.View?,
    private val showView: android.view.View?,
) {
    suspend fun switch() {
        val dto = AdDataRepository.getCustomNclDetail("ik_native_ct_op")
        val timeout = dto?.timeOutClose ?: 4_000L
        // A missing config or timeOutClose gives 4000 ms; lower values are raised to the floor, so
        // 2500 becomes 4000 while 6000 stays 6000.
        val resolved = if (timeout < 4_000L) 4_000L else timeout
        delay(resolved)

        activity.closeBlocked = false
        hideView?.visibility = android.view.View.GONE
        showView?.visibility = android.view.View.VISIBLE
    }
}
