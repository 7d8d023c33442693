package com.dortalor.sdk.ik_sdk.display

import com.dortalor.sdk.ik_sdk.events.AdEventListener3

/** The show events of a native full-screen ad shown in a widget slot. */
typealias NativeFullShowListener = AdEventListener3
