package com.dortalor.sdk.ik_sdk.ads4

/** The interstitial show listener of one screen, under the name the show flow uses. */
internal typealias NativeAdManager = ShowAdListenerWrapper
