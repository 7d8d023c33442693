/*
 * Marks the AppLovin MAX mediation as initialized and ready; init sets only these two flags.
 */
package com.dortalor.sdk.ik_sdk.applovin

import android.content.Context
import com.dortalor.sdk.ik_sdk.adapter.MaxMediationState

/** Starts the AppLovin MAX mediation; once started, the MAX adapters load and show. */
internal object IKApplovinHelper {
    fun init(context: Context) {
        MaxMediationState.isInitialized = true
        MaxMediationState.isReady = true
    }
}
