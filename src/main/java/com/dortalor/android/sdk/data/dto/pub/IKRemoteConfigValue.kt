package com.dortalor.android.sdk.data.dto.pub

import com.dortalor.android.firebase_sdk.IKRmConfigValue

/**
 * The remote config value of the public API is the SDK's IKRmConfigValue (same value, source and
 * getters).
 */
typealias IKRemoteConfigValue = IKRmConfigValue
