package com.dortalor.sdk.ik_sdk.interstitial

/**
 * Reads the title entry of [extras] under "ik_hp_ntf_title"; null when absent or not a string.
 */
class PushTitleExtractor(private val extras: HashMap<*, *>?) {
    fun extract(): String? =
        runCatching {
            // A value of another type makes the cast throw, and runCatching turns that into null
            // rather than failing the caller.
            extras?.get("ik_hp_ntf_title") as String?
        }.getOrNull()
}
