/*
 * Holds a Context so that a later suspending execute call can pass it to
 * RemoteConfigRepository.initialize.
 */
package com.dortalor.sdk.ik_sdk.config

import android.content.Context
import com.dortalor.sdk.ik_sdk.remoteconfig.RemoteConfigRepository

class ContextInitTask(
    private val context: Context,
) {
    suspend fun execute() {
        RemoteConfigRepository.initialize(context)
    }
}
