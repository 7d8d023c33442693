package com.dortalor.sdk.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.AdNetwork

/** A network loader of the full-screen formats whose settings come from remote config. */
abstract class RemoteAdSource(adNetwork: AdNetwork) : AdEventTracker(adNetwork) {
    fun getNetworkName(): String = adNetwork
}
