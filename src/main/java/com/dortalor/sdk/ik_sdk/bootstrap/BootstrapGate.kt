package com.dortalor.sdk.ik_sdk.bootstrap

/** The SDK's ad gate under the name the widget lambdas use. */
internal typealias BootstrapGate = PremiumChecker
