/*
 * Connects Firebase real-time updates to the manager. onUpdate reaches the update listeners only
 * after activate's task completes, whether or not activation succeeded, while errors pass straight
 * through.
 */
package com.dortalor.sdk.firebase_common.core

import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException

/**
 * On a real-time config update, activates the new values and passes the update on to the
 * manager's update listeners.
 */
class RemoteConfigUpdateListener(private val manager: RemoteConfigManager) : ConfigUpdateListener {

    override fun onUpdate(configUpdate: ConfigUpdate) {
        // If the manager holds no config yet, nothing is activated and the update is not passed
        // on.
        manager.remoteConfig.value?.activate()?.addOnCompleteListener {
            manager.configUpdateList.forEach { it.onUpdate(configUpdate) }
        }
    }

    override fun onError(error: FirebaseRemoteConfigException) {
        manager.configUpdateList.forEach { it.onError(error) }
    }
}
