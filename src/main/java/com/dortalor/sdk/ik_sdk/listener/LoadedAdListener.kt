package com.dortalor.sdk.ik_sdk.listener

import com.dortalor.sdk.ik_sdk.events.AdEventListener

/** The events of a loaded ad while it shows, keyed by the network name. */
typealias LoadedAdListener = AdEventListener
