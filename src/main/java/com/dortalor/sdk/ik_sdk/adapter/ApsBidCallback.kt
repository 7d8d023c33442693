/*
 * Records the latest bid outcome in shared mediation state: a failure sets lastError and a success
 * sets lastResponse, and neither clears the other.
 */
package com.dortalor.sdk.ik_sdk.adapter

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse

internal class ApsBidCallback : DTBAdCallback {
    override fun onFailure(adError: AdError) {
        MaxMediationState.lastError = adError
    }

    override fun onSuccess(dtbAdResponse: DTBAdResponse) {
        MaxMediationState.lastResponse = dtbAdResponse
    }
}
