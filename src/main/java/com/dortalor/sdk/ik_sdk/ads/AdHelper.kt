package com.dortalor.sdk.ik_sdk.ads

/** The AdMob banner loader base under the name its load callbacks use. */
typealias AdHelper = AdLoaderCore
