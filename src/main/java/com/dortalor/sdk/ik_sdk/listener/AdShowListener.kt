package com.dortalor.sdk.ik_sdk.listener

import com.dortalor.sdk.ik_sdk.events.AdEventListener3

/** The show events of one network ad under the name the native full-screen flow uses. */
typealias AdShowListener = AdEventListener3
