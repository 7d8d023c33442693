package com.dortalor.sdk.ik_sdk.listener

import com.dortalor.sdk.ik_sdk.events.AdEventListener3

/** The show events of one network ad under the name the banner adapters use. */
typealias ShowAdListener = AdEventListener3
