package com.dortalor.sdk.ik_sdk.ads5

/** The app-open controller under the name its load flows use. */
internal typealias AdEventCallback = ConsentRepository
