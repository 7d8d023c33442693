/*
 * Keeps one FirebaseRemoteConfig in a StateFlow that starts null, so initialize has to run before
 * fetchAndActivate or getRemoteConfig can do anything useful. Fetch results go to every entry in
 * completeListeners. The copy-on-write lists let listeners be added or removed while a callback
 * loop is running.
 */
package com.dortalor.sdk.firebase_common.core

import android.content.Context
import com.dortalor.android.datasourceadapter.IKDataSourceHelper
import com.dortalor.android.firebase_sdk.IKFirebaseRemoteConfigListener
import com.dortalor.android.firebase_sdk.IKRmConfigValue
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the Firebase Remote Config instance: set up with the in-app defaults, fetched and
 * activated on request, read as IKRmConfigValues. completeListeners hear how each fetch ended;
 * configUpdateList hears real-time updates.
 */
class RemoteConfigManager {

    val remoteConfig = MutableStateFlow<FirebaseRemoteConfig?>(null)
    val completeListeners = CopyOnWriteArrayList<IKFirebaseRemoteConfigListener>()
    val configUpdateList = CopyOnWriteArrayList<ConfigUpdateListener>()

    fun initialize(context: Context) {
        // Returns early once a config is set, so a later call with another context does not
        // reapply the defaults.
        if (remoteConfig.value != null) return
        val config = FirebaseRemoteConfig.getInstance()
        // The defaults are applied asynchronously, and the instance is published without waiting,
        // so a read right after initialize may not see them yet.
        config.setDefaultsAsync(IKDataSourceHelper.getSdkConfigData(context.applicationContext))
        remoteConfig.value = config
    }

    fun fetchAndActivate() {
        val config = remoteConfig.value
        // Without initialize, listeners get onError instead of a fetch, so callers still hear an
        // outcome.
        if (config == null) {
            val error = IllegalStateException("Remote config is not initialized")
            completeListeners.forEach { it.onError(error) }
            return
        }
        // The task is passed on as it is, whether it succeeded, failed or was cancelled, and
        // listeners check it themselves.
        config.fetchAndActivate().addOnCompleteListener { task ->
            completeListeners.forEach { it.onComplete(task) }
        }
    }

    suspend fun getRemoteConfig(): HashMap<String, IKRmConfigValue>? {
        val config = remoteConfig.value ?: return null
        // config.all covers default, static and activated values. Each value is wrapped as an
        // IKRmConfigValue in a new HashMap, so the returned map does not change when later fetches
        // activate new values.
        return HashMap(config.all.mapValues { IKRmConfigValue(it.value) })
    }
}
