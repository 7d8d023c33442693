package com.dortalor.sdk.ik_sdk.ads4

/** The interstitial controller under the name the label loads and the show task use. */
internal typealias AdEventHub = AdConfigLoader
