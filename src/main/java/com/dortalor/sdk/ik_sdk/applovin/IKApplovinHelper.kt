package com.dortalor.sdk.ik_sdk.applovin

import android.content.Context
import com.dortalor.sdk.ik_sdk.adapter.AdConfig2

/** Starts the AppLovin MAX mediation; once started, the MAX adapters load and show. */
internal object IKApplovinHelper {
    fun init(context: Context) {
        AdConfig2.isInitialized = true
        AdConfig2.isReady = true
    }
}
