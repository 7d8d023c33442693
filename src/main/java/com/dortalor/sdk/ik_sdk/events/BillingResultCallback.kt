package com.dortalor.sdk.ik_sdk.events

/** The outcome of a purchase flow, under the name the purchase tasks use. */
typealias BillingResultCallback = PurchaseCallback
