package com.dortalor.sdk.ik_sdk.ads6

/** The splash controller under the name the first-ad fetch and the start tracking use. */
internal typealias FirstAdController = AdShowCoordinator
