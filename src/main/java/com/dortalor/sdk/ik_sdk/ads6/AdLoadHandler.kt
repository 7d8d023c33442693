package com.dortalor.sdk.ik_sdk.ads6

import com.dortalor.sdk.ik_sdk.events.AdLoadListener

/** The load listener a splash load callback is built for. */
typealias AdLoadHandler = AdLoadListener
