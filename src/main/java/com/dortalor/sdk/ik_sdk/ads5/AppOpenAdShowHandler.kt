package com.dortalor.sdk.ik_sdk.ads5

import com.dortalor.sdk.ik_sdk.events.AdShowListener

/** The show callbacks of one app-open ad, under the name the open-ad wrappers use. */
internal typealias AppOpenAdShowHandler = AdShowListener
