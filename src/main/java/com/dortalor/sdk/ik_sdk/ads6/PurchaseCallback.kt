package com.dortalor.sdk.ik_sdk.ads6

/** The purchase outcome callback, under the name the splash listeners use. */
typealias PurchaseCallback = com.dortalor.sdk.ik_sdk.events.PurchaseCallback
