package com.dortalor.sdk.ik_sdk.ads4

/** The interstitial controller under the name its show callback uses. */
internal typealias AdManager = AdConfigLoader
