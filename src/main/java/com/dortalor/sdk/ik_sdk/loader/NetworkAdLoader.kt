package com.dortalor.sdk.ik_sdk.loader

/** The loaders the native full-screen controller picks from. */
typealias NetworkAdLoader = AdEventTracker
