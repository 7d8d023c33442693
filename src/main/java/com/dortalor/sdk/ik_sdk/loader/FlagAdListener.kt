/*
 * Stores the outcome of one ad load in a shared AtomicBoolean that the caller reads afterward.
 */
package com.dortalor.sdk.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import java.util.concurrent.atomic.AtomicBoolean

internal class FlagAdListener(
    private val flag: AtomicBoolean
) : AdLoadListener {

    override fun onAdLoadFail(error: IKAdError) {
        // A failure with the READY_CURRENT_AD code still sets the flag true; any other error code
        // sets it false.
        if (error.code == IKSdkErrorCode.READY_CURRENT_AD.code) {
            flag.set(true)
        } else {
            flag.set(false)
        }
    }

    override fun onAdLoaded() {
        flag.set(true)
    }
}
