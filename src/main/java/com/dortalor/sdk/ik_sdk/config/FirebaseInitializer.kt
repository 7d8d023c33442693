/*
 * Starts Firebase through the remote-config repository's firebaseRemote member, always handing it
 * the application context rather than the caller's.
 */
package com.dortalor.sdk.ik_sdk.config

import com.dortalor.sdk.ik_sdk.remoteconfig.RemoteConfigRepository

import android.content.Context

/** Initializes Firebase for the SDK. */
object FirebaseInitializer {

    suspend fun initialize(context: Context) {
        RemoteConfigRepository.firebaseRemote.initFirebase(context.applicationContext)
    }
}
