package com.dortalor.sdk.ik_sdk.ads2

/** The Ad Manager rewarded interstitial loader, under the name its show callbacks use. */
internal typealias ShowFailBlock = AdManagerAdLoader
