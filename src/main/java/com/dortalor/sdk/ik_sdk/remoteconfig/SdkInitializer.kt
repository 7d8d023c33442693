package com.dortalor.sdk.ik_sdk.remoteconfig

import com.dortalor.sdk.ik_sdk.config.AppContextHolder

/**
 * Runs the SDK core start-up step.
 */
class SdkInitializer {

    /**
     * Suspends until the core start-up has finished, and any failure from it reaches the caller.
     */
    suspend fun start() {
        AppContextHolder.context?.let { RemoteConfigRepository.initialize(it) }
    }
}
