package com.dortalor.sdk.ik_sdk.listener

import com.dortalor.sdk.ik_sdk.events.AdLoadCallback

/** The per-unit load result under the name the MAX adapters use. */
typealias LoadAdCommonCallback = AdLoadCallback
