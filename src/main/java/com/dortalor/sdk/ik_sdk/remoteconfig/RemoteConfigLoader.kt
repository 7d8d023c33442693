/*
 * Applies fetched remote config in a fixed order: sync on Default, retry block on Main, store the
 * update_app_config string, then a single dispatch to the repository.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import com.dortalor.sdk.ik_sdk.config.AdConfigCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RemoteConfigLoader {

    suspend fun load() {
        withContext(Dispatchers.Default) { RemoteConfigSyncer()() }
        withContext(Dispatchers.Main) { LoadRetryBlock()() }
        // Falls back to an empty string when no remote config value is loaded.
        val updateAppConfig = RemoteConfigRepository.remoteConfig.value?.getString("update_app_config") ?: ""
        AdConfigCache.sdkVersion = updateAppConfig

        RemoteConfigRepository.log("FirebaseRemoteCallback") { "onComplete onFetchConfig=${RemoteConfigRepository.isCallbackActive}" }
        // Guard against re-entering the dispatch while it is already running
        if (RemoteConfigRepository.isCallbackActive) return
        RemoteConfigRepository.isCallbackActive = true
        RemoteConfigRepository.dispatch(null)
        RemoteConfigRepository.isCallbackActive = false
    }

}
