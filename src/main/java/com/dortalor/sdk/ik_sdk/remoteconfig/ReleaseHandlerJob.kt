/*
 * Releases the repository's handler; does nothing when no handler is set.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

internal class ReleaseHandlerJob {

    suspend fun run() {
        RemoteConfigRepository.handler?.release()
    }
}
