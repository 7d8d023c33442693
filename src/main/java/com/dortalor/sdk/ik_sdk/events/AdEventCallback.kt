package com.dortalor.sdk.ik_sdk.events

/** The same load and show events as [AdEventListener3], under the name the backup loaders use. */
typealias AdEventCallback = AdEventListener3
