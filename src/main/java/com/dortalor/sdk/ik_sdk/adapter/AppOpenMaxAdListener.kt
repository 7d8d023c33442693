/*
 * Turns MAX show callbacks for one loaded app-open ad into tracking calls and one-shot callbacks.
 * The load callbacks do nothing. The dismiss and error callbacks live in shared Ref.ObjectRef
 * boxes, so clearing one here also clears it for any other holder of the same box.
 */
package com.dortalor.sdk.ik_sdk.adapter

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.events.AdEventTracker
import kotlin.jvm.internal.Ref

/**
 * The show listener of a MAX app-open ad: tracks its events and runs the dismiss or failure
 * callback once (each ref is cleared when used).
 */
class AppOpenMaxAdListener(
    private val adManager: AdController,
    private val adReporter: AdEventTracker,
    private val adUnit: String,
    private val ad: IKSdkBaseLoadedAd,
    private val onHidden: Ref.ObjectRef<(() -> Unit)?>,
    private val onError: Ref.ObjectRef<((IKAdError) -> Unit)?>,
) : MaxAdListener {
    /**
     * This is a getter, so the show value is worked out again from ad.adPriority on every event
     * rather than fixed at construction.
     */
    private val script get() = AdScriptName.getShowValue(ad.adPriority)

    override fun onAdLoaded(maxAd: MaxAd) {}

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}

    override fun onAdDisplayed(maxAd: MaxAd) {
        adManager.setShowing(true)
        // Both the showed and the impression events are reported from the display callback, under
        // the same ad uuid.
        adReporter.trackShowed(adManager.adUnitName, adUnit, script, 0, ad.uuid)
        adReporter.trackImpression(adManager.adUnitName, adUnit, script, ad.uuid)
    }

    override fun onAdHidden(maxAd: MaxAd) {
        // The callback is invoked and then cleared, so a second hidden event does nothing.
        onHidden.element?.invoke()
        onHidden.element = null
    }

    override fun onAdClicked(maxAd: MaxAd) {
        adReporter.trackClicked(adManager.adUnitName, adUnit, script, ad.uuid)
    }

    override fun onAdDisplayFailed(maxAd: MaxAd, error: MaxError) {
        // The MaxError is wrapped into an IKAdError, and clearing the box afterwards means the
        // error callback runs at most once.
        onError.element?.invoke(IKAdError(error))
        onError.element = null
    }
}
