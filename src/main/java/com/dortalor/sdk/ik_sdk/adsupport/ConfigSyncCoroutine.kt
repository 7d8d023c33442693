package com.dortalor.sdk.ik_sdk.adsupport

import com.dortalor.sdk.ik_sdk.remoteconfig.ConfigMapFilter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the config map on the default dispatcher and returns it.
 */
suspend fun syncConfig() =
    withContext(Dispatchers.Default){ ConfigMapFilter().filter() }
