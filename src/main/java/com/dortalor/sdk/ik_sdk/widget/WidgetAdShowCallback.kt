package com.dortalor.sdk.ik_sdk.widget

import com.dortalor.sdk.ik_sdk.events.AdEventListener3

/** The show events of a widget slot's collapse banner, as the collapse show flow hands them on. */
typealias WidgetAdShowCallback = AdEventListener3
