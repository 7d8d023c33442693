package com.dortalor.sdk.ik_sdk.interstitial

import com.dortalor.android.sdk.core.SDKDataHolder

/**
 * Reads the [extras] entry under the key supplied by [SDKDataHolder.FFun]; null when absent or not a string.
 */
class ExtraLookup(private val extras: HashMap<*, *>?) {
    fun lookup(): String? =
        runCatching {
            // The key is fetched on every call; any exception from the lookup or the cast yields
            // null.
            extras?.get(SDKDataHolder.FFun.instance.extraKey()) as String?
        }.getOrNull()
}
