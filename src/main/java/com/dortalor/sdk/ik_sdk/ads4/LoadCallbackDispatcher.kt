/*
 * Relays load results to a target, launching one coroutine per result on the loader's shared scope
 * so the caller does not wait for the target.
 */
package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class LoadCallbackDispatcher(private val target: AdLoadTarget) : AdLoadListener {
    override fun onAdLoaded() {
        // A fresh SupervisorJob becomes the parent, detaching this coroutine from the scope's own
        // job.
        AdConfigLoader.instance.scope.launch(
            SupervisorJob(), block = { target.onAdLoaded() }
        )
    }

    override fun onAdLoadFail(error: IKAdError) {
        AdConfigLoader.instance.scope.launch(
            SupervisorJob(), block = {
                target.onAdLoadFail(error)
            }
        )
    }
}
