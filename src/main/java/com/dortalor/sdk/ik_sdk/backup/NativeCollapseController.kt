package com.dortalor.sdk.ik_sdk.backup

/** The native collapse banner controller under the name its backup flows use. */
internal typealias NativeCollapseController = NativeAdManager
