package com.dortalor.sdk.ik_sdk.ads5

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.sdk.ik_sdk.loader.BaseAdLoader

/**
 * Fixes the format to "open"; eventName becomes "open_" plus the network name.
 */
abstract class OpenAdBase(adNetwork: AdNetwork) : BaseAdLoader(adNetwork) {
    final override val adFormat: String
        get() = "open"
    final override val eventName: String
        get() = "${adFormat}_${networkName()}"
}
