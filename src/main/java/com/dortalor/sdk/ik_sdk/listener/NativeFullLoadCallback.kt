package com.dortalor.sdk.ik_sdk.listener

import com.dortalor.sdk.ik_sdk.events.AdLoadListener

/** Hears whether a native full-screen ad of a screen loaded. */
typealias NativeFullLoadCallback = AdLoadListener
