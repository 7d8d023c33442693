/*
 * Copies the remote_version remote config value into preferences on the IO dispatcher, then sets
 * it as a Firebase Analytics user property; blank or missing values do nothing, and exceptions
 * become a failed Result.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import com.google.firebase.analytics.FirebaseAnalytics
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.prefs.WritePrefString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stores the remote_version value from remote config and reports it as an analytics user property.
 */
internal object RemoteVersionSync {
    suspend fun run(): Result<Unit> {
        return runCatching {
            val version = (RemoteConfigRepository.remoteConfig.value)?.getString("remote_version").orEmpty()
            if (version.isNotBlank()) {
                withContext(Dispatchers.IO){
                    WritePrefString("remote_version",version)
                }

                // Without an app context the preference is still written, but the analytics
                // property is skipped.
                val ctx = AppContextHolder.context ?: return@runCatching
                FirebaseAnalytics.getInstance(ctx).setUserProperty("remote_version", version)
            }
        }
    }
}
