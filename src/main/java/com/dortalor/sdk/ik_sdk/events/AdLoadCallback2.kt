package com.dortalor.sdk.ik_sdk.events

/** The same callbacks as [AdLoadCallback] under the name some loaders use. */
typealias AdLoadCallback2 = AdLoadCallback
