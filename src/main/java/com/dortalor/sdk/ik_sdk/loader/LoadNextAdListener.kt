/*
 * Adapts AdLoadCallback events for one ad unit onto a CompletableAdLoadListener. It logs each
 * outcome to the AdEventTracker with the unit's priority and also passes loaded ads to
 * trackLoaded.
 */
package com.dortalor.sdk.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.bootstrap.launchWithSupervisorJob
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback
import kotlinx.coroutines.CoroutineScope

internal class LoadNextAdListener(
    private val deferredListener: CompletableAdLoadListener,
    private val owner: AdEventTracker,
    private val adUnit: IKAdUnitDto,
    private val scope: CoroutineScope,
) : AdLoadCallback {
    override fun onLoadFail(
        adNetwork: String,
        error: IKAdError
    ) {
        // runCatching stops a throwing logEvent from keeping the error from reaching the deferred
        // listener.
        runCatching { owner.logEvent("loadNext fail p=${adUnit.adPriority},$error") }
        deferredListener.onAdLoadFail(error)
    }

    override fun onLoaded(
        adNetwork: String,
        ad: IKSdkBaseLoadedAd?
    ) {
        // trackLoaded is handed to the scope rather than called inline.
        scope.launchWithSupervisorJob { owner.trackLoaded(ad) }
        owner.logEvent("loadNext loaded p=${adUnit.adPriority}")
        // The deferred listener is completed last, after tracking is started and the load is
        // logged.
        deferredListener.onAdLoaded()
    }
}
