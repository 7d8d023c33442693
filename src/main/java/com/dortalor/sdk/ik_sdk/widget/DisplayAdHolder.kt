package com.dortalor.sdk.ik_sdk.widget

import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd

/**
 * Holder for a loaded ad object and a paired value; marks the ad as shown in a display ad view.
 */
abstract class DisplayAdHolder(
    val adObject: Any?,
    val partner: Any?,
    adFormat: String
) {

    /**
     * An ad wrapped here is flagged as shown in a display ad view as soon as the holder is built;
     * other ad types are left untouched.
     */
    init {
        (adObject as? IKSdkBaseLoadedAd)?.displayAdView = true
    }

    /**
     * Returns this holder's partner whenever other is any DisplayAdHolder, whatever that holder
     * holds; any other value or null gives null.
     */
    fun getPeerIfMatch(other: Any?): Any? = when (other) {
        is DisplayAdHolder -> partner
        else -> null
    }
}
