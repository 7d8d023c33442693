package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.sdk.ik_sdk.events.AdLoadListener

/** The load listener a label load reports to, under the name its dispatcher uses. */
internal typealias AdLoadTarget = AdLoadListener
