package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.sdk.ik_sdk.loader.AdEventTracker

/**
 * Base for interstitial ads; tags its type and keys with "inter".
 */
internal abstract class InterstitialAdBase(
    adNetwork: AdNetwork,
) : AdEventTracker(adNetwork) {
    val type: String = "inter"

    /**
     * Final so every subclass reports the same type used in the key.
     */
    final override fun adType(): String = type

    /**
     * For example, a keySuffix of "admob" yields "inter_admob".
     */
    final override fun key(): String = "${type}_${keySuffix()}"
}
