package com.dortalor.sdk.ik_sdk.ads6

import com.dortalor.sdk.ik_sdk.database.CachedListHolder
import com.dortalor.sdk.ik_sdk.remoteconfig.RemoteConfigRepository

/**
 * Sends the "app_start_track" / "showed" event, then runs the follow-up steps
 * after the first ad is displayed.
 */
class FirstAdTrackTask(
    private val elapsedMs: Long,
    private val adIndex: Int,
    private val adType: String
) {
    suspend fun run() {
        AdShowCoordinator.instance.sendTrack(
            "app_start_track",
            AdShowCoordinator.durationOf("First Ads showed", elapsedMs),
            adIndex,
            "showed",
            adType,
            null
        )
        // Runs only after the track call returns; the cached list is then reset to an empty list.
        RemoteConfigRepository.refresh()
        CachedListHolder.items = ArrayList<Any?>()
    }
}
