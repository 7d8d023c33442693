package com.dortalor.sdk.ik_sdk.adapter

import com.google.gson.reflect.TypeToken
import com.dortalor.android.sdk.core.SDKDataHolder
import com.dortalor.android.sdk.data.dto.sdk.IKMAXConfig
import com.dortalor.sdk.ik_sdk.prefs.ReadPrefString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the mediation config under aws_mediation_config and keeps it as a list of IKMAXConfig.
 */
suspend fun fetchMaxConfig() {
    try {
        // The preference read runs on the IO dispatcher so the caller's thread is not blocked on
        // storage.
        val str = withContext(Dispatchers.IO) {
            ReadPrefString("aws_mediation_config")
        }
        // A failed read or parse throws into the catch below before this assignment, so the held
        // list is left unchanged rather than cleared.
        MediationConfigHolder.mediationConfigs =
            SDKDataHolder.getObjectSdk(str, object : TypeToken<List<IKMAXConfig>>() {}.type) as List<IKMAXConfig>?
    } catch (e: Throwable) {
        // On failure the previous config is kept.
    }
}
