/*
 * Starts a Firebase remote-data fetch through the repository's remote wrapper.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

object RemoteFetcher {

    suspend fun fetch() {
        RemoteConfigRepository.firebaseRemote.fetchRemoteData()
    }
}
