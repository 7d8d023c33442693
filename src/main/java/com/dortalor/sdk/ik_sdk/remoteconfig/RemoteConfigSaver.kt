package com.dortalor.sdk.ik_sdk.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.dortalor.android.sdk.data.dto.pub.IKRemoteConfigValue
import com.dortalor.sdk.ik_sdk.prefs.PrefsAccessor

/**
 * Copies every Firebase remote config value into the SDK's value map, then
 * stores that map as JSON.
 *
 * A failure while copying does not stop the map from being saved.
 */
class RemoteConfigSaver {

    suspend fun save(): Result<Unit> = runCatching {
        // The inner runCatching swallows copy errors, so a partial map is still serialized and
        // saved.
        runCatching {
            val remoteConfig: FirebaseRemoteConfig? = RemoteConfigRepository.remoteConfig.value
            // A null remote config leaves the existing map as it is; matching keys are
            // overwritten.
            remoteConfig?.all?.forEach { (key, value) ->
                RemoteConfigRepository.remoteConfigValues[key] = IKRemoteConfigValue(value)
            }
        }
        val json = Gson().toJson(RemoteConfigRepository.remoteConfigValues)
        PrefsAccessor.saveStringAsync(DORTALOR_REMOTE_CONFIG_PREF, json)
    }

    companion object {

        private const val DORTALOR_REMOTE_CONFIG_PREF = "remote_config_data"
    }
}
