package com.dortalor.sdk.ik_sdk.loadmode

import com.dortalor.sdk.ik_sdk.model.LoadStrategy

/** The load strategy under the name the interstitial flow uses. */
typealias AdLoadMode = LoadStrategy
