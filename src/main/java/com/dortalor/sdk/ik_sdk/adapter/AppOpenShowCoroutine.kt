/*
 * Shows a loaded AppLovin MAX app-open ad and cleans up afterwards. show waits for an ad from the
 * AdController and reports a failure if none is ready. Otherwise it wraps the dismissal and
 * failure handlers in Refs, gives them to an AppOpenMaxAdListener, and calls showAd. The companion
 * handlers then update controller state, report the outcome to the AdEventTracker, and release the
 * MAX ad.
 */
package com.dortalor.sdk.ik_sdk.adapter

import com.applovin.mediation.ads.MaxAppOpenAd
import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.events.AdEventTracker
import kotlin.jvm.internal.Ref

class AppOpenShowCoroutine(
    private val adManager: AdController,
    private val adReporter: AdEventTracker,
    private val adUnit: String,
) {

    companion object {
        /**
         * Runs when the shown ad is hidden. It clears the showing flag, reports the close under
         * the script name derived from the ad's priority, and then releases the MAX ad.
         */
        private fun onAdDismissed(
            adManager: AdController,
            adReporter: AdEventTracker,
            adUnit: String,
            ad: IKSdkBaseLoadedAd
        ) {
            adManager.setShowing(false)

            adReporter.trackClosed(
                adManager.adUnitName,
                adUnit,
                AdScriptName.getShowValue(ad.adPriority),
                ad.uuid
            )
            (ad.loadedAd as? MaxAppOpenAd)?.destroy()
            (ad.loadedAd as? MaxAppOpenAd)?.setListener(null)
            (ad.loadedAd as? MaxAppOpenAd)?.setRevenueListener(null)
            adManager.adListener = null
            // This must come after the three casts above, because each of them reads loadedAd and
            // would otherwise find null.
            ad.loadedAd = null
        }

        private fun onShowFailed(
            adManager: AdController,
            ad: IKSdkBaseLoadedAd,
            adReporter: AdEventTracker,
            adUnit: String,
            e: IKAdError?
        ) {
            adManager.markShowFailed()
            (ad.loadedAd as? MaxAppOpenAd)?.destroy()
            (ad.loadedAd as? MaxAppOpenAd)?.setListener(null)
            (ad.loadedAd as? MaxAppOpenAd)?.setRevenueListener(null)
            adManager.clearAdReferences()
            ad.loadedAd = null

            val errorCode = IKSdkErrorCode.SHOWING_FAIL
            // When e is null, this builds a SHOWING_FAIL error whose message is the ad unit name,
            // a space, and that code's message. An error that is passed in is reported unchanged.
            val error = e ?: IKAdError(
                code = errorCode.code,
                message = adManager.adUnitName + " " + errorCode.message
            )

            adReporter.trackShowFailed(
                adManager.adUnitName,
                adUnit,
                AdScriptName.getShowValue(ad.adPriority),
                error
            )
        }
    }

    suspend fun show() {
        val baseLoadedAdNullable = adManager.awaitLoadedAd(4)
        // The safe call sends both a missing ad and an ad whose loadedAd is null down this failure
        // path.
        if (baseLoadedAdNullable?.loadedAd == null) {
            adReporter.trackShowFailed(
                adManager.adUnitName, adUnit, AdScriptName.getShowValue(), IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW)
            )
            adManager.log("not valid Ad")
            return
        }

        val baseLoadedAd = baseLoadedAdNullable
        (baseLoadedAd.loadedAd as? MaxAppOpenAd)?.setRevenueListener(adManager.makeRevenueListener(adUnit))

        adManager.log("showAd start show")
        // Each handler sits in a mutable Ref, so a holder can run it and then null it, as
        // AppOpenAdCallbacks does, and it fires at most once.
        val onHiddenCallback = Ref.ObjectRef<(() -> Unit)?>().apply {
            element = { onAdDismissed(adManager, adReporter, adUnit, baseLoadedAd) }
        }

        val onErrorCallback = Ref.ObjectRef<((IKAdError) -> Unit)?>().apply {
            element = { error -> onShowFailed(adManager, baseLoadedAd, adReporter, adUnit, error) }
        }

        // === Setup AppOpen Ad Listener ===
        val listener = AppOpenMaxAdListener(
            adManager, adReporter, adUnit, baseLoadedAd, onHiddenCallback, onErrorCallback
        )
        (baseLoadedAd.loadedAd as? MaxAppOpenAd)?.setListener(listener)
        // This takes the loaded ad's own listener field, not the listener built above, and
        // onAdDismissed resets it to null.
        adManager.adListener = baseLoadedAd.listener

        (baseLoadedAd.loadedAd as? MaxAppOpenAd)?.showAd()
    }
}
