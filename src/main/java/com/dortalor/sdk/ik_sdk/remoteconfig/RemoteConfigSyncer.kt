/*
 * Copies every entry of the current remote config into remoteConfigValues under configMutex, then
 * saves the repository's config data as JSON in prefs under "remote_config_data".
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import com.google.gson.Gson
import com.dortalor.android.sdk.data.dto.pub.IKRemoteConfigValue
import com.dortalor.sdk.ik_sdk.prefs.PrefsAccessor

/**
 * Refreshes the in-memory Remote Config store and persists it locally.
 */
internal class RemoteConfigSyncer {

    suspend operator fun invoke(): Result<Unit> {
        // The lock is taken outside runCatching and released in finally, so a failed copy still
        // unlocks. That failure is dropped, and only the save's result is returned.
        RemoteConfigRepository.configMutex.lock()
        try {
            runCatching {
                RemoteConfigRepository.remoteConfig.value?.all?.forEach { (key, value) ->
                    RemoteConfigRepository.remoteConfigValues[key] = IKRemoteConfigValue(value)
                }
            }
        } finally {
            RemoteConfigRepository.configMutex.unlock()
        }

        return runCatching {
            PrefsAccessor.saveStringAsync(
                "remote_config_data",
                Gson().toJson(RemoteConfigRepository.getRemoteConfigData()),
            )
        }
    }
}
