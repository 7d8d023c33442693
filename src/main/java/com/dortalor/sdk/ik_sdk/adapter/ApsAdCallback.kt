package com.dortalor.sdk.ik_sdk.adapter

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdResponse

/**
 * Results are written to the shared [MaxMediationState]; a later success or failure overwrites the
 * earlier one.
 */
class ApsAdCallback: DTBAdCallback {

    override fun onFailure(adError: AdError) {
        MaxMediationState.apsError = adError
    }

    override fun onSuccess(dtbAdResponse: DTBAdResponse) {
        MaxMediationState.apsAdResponse = dtbAdResponse
    }

}
