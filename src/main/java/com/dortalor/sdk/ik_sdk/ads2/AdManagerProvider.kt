package com.dortalor.sdk.ik_sdk.ads2

/** The Google Ad Manager native loader under the name the native collapse flows use. */
internal typealias AdManagerProvider = AdManagerNativeLoader
