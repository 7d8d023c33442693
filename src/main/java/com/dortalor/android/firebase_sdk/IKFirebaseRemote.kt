/*
 * Exposes remote config through a RemoteConfigManager owned by each instance. Initialization,
 * fetching, reading values and the live config object all go to that manager. This class only adds
 * callbacks to, and removes them from, the manager's configUpdateList and completeListeners
 * collections. Firing those callbacks is left to the manager.
 */
package com.dortalor.android.firebase_sdk

import android.content.Context

import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dortalor.android.firebase_sdk.model.IKFirebaseRemoteInterface
import com.dortalor.sdk.firebase_common.core.RemoteConfigManager
import com.dortalor.sdk.firebase_common.core.RemoteConfigUpdateListener

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IKFirebaseRemote : IKFirebaseRemoteInterface {

    @JvmField
    val remoteManager = RemoteConfigManager()

    override fun fetConfigUpdated() {
        // The safe call skips registration while the manager's remoteConfig holds null.
        remoteManager.remoteConfig.value?.addOnConfigUpdateListener(RemoteConfigUpdateListener(remoteManager))
    }

    override fun initFirebase(context: Context) {
        remoteManager.initialize(context)
    }

    override suspend fun fetchRemoteData() {
        // The fetch runs on Dispatchers.Default, and the caller suspends until it finishes.
        withContext(Dispatchers.Default) {
            remoteManager.fetchAndActivate()
        }
    }

    override suspend fun getRemoteConfigData(): HashMap<String, IKRmConfigValue>? {
        return remoteManager.getRemoteConfig()
    }

    override fun getRemoteConfig(): FirebaseRemoteConfig? {
        return remoteManager.remoteConfig.value
    }

    override fun addConfigUpdateListener(callback: ConfigUpdateListener) {
        // No duplicate check here, unlike addCompleteListener, so adding the same callback twice
        // stores it twice.
        remoteManager.configUpdateList.add(callback)
    }

    override fun removeConfigUpdateListener(callback: ConfigUpdateListener) {
        // runCatching swallows any exception the removal throws.
        runCatching { remoteManager.configUpdateList.remove(callback) }
    }

    override fun getSdkVersionCode(): Int {
        // Fixed constants; they are not read from the manager.
        return 1010000
    }

    override fun getSdkVersionName(): String {
        return "firebase-common-1.1.0"
    }

    override fun addCompleteListener(callback: IKFirebaseRemoteConfigListener) {
        // Skips a callback already present, so each one is stored at most once.
        if (remoteManager.completeListeners.contains(callback).not()) {
            remoteManager.completeListeners.add(callback)
        }
    }

    override fun removeCompleteListener(callback: IKFirebaseRemoteConfigListener) {
        if (remoteManager.completeListeners.contains(callback)) {
            runCatching {
                remoteManager.completeListeners.remove(callback)
            }
        }
    }
}
