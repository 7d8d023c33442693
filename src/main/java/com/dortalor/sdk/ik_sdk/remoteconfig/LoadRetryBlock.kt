/*
 * Resets RemoteConfigRepository.lastTimeGetConfig to zero when invoked, which clears the
 * time-based block on config loads.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

/**
 * Lifts the 30 s block on config loads ([RemoteConfigRepository.lastTimeGetConfig]) once a fetch has
 * completed, so the dispatch that follows parses the values just fetched.
 */
internal class LoadRetryBlock {
    operator fun invoke() {
        RemoteConfigRepository.lastTimeGetConfig = 0L
    }
}
