package com.dortalor.sdk.ik_sdk.interstitial

/**
 * Reads the description entry of [extras] under "ik_hp_ntf_des"; null when absent or not a string.
 */
class PushDescriptionExtractor(private val extras: HashMap<*, *>?) {
    fun extract(): String? =
        runCatching {
            // A non-string value makes the cast throw; runCatching returns null instead.
            extras?.get("ik_hp_ntf_des") as String?
        }.getOrNull()
}
