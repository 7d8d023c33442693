/*
 * Serves Playgap banners that are built only at show time, so fetchAd does nothing and loading
 * mostly waits for PlayGapInitializer before handing over to the ScreenMetrics base. showAd runs
 * on the main thread, creates a banner on the current activity with a PlaygapBannerListener for
 * show errors, displays it, wraps it in an IKSdkBaseLoadedAd and passes that to showLoadedAd.
 * showLoadedAd attaches a PlaygapAdListener for shown and dismissed events and reports the ad
 * through onShowLoaded. A failure before that point ends in onShowFailed with
 * NOT_VALID_ADS_TO_SHOW or CONTEXT_NOT_VALID.
 */
package com.dortalor.sdk.ik_sdk.playgap

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.ads3.ScreenMetrics
import com.dortalor.sdk.ik_sdk.bootstrap.ActivityTracker
import com.dortalor.sdk.ik_sdk.bootstrap.launchWithSupervisorJob
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback
import com.dortalor.sdk.ik_sdk.events.AdLoadListener

import io.playgap.sdk.PlaygapAdView
import io.playgap.sdk.PlaygapAds

import java.lang.ref.WeakReference

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay

internal class PlaygapAdapter : ScreenMetrics(AdNetwork.PLAYGAP) {
    override suspend fun fetchAd(
        scope: CoroutineScope?,
        dto: IKAdUnitDto?,
        screen: String?,
        adNetwork: String?,
        adPriority: Int,
        isRetry: Boolean,
        callback: AdLoadCallback?
    ) {
        // Banners are created when shown, nothing is fetched ahead
    }

    /**
     * Calls the base loadAd right away when the SDK is ready; otherwise it checks again after 2 s
     * and, if still not ready, calls the base anyway after a further 1.2 s, so the base runs
     * exactly once, at 0 s, 2 s or 3.2 s.
     */
    override fun loadAd(
        coroutineScope: CoroutineScope,
        dto: IKAdapterDto,
        listener: AdLoadListener
    ) {
        if (PlayGapInitializer.isInitialized) {
            super.loadAd(coroutineScope, dto, listener)
        } else {
            // The waiting happens in a launched coroutine, so loadAd itself returns at once.
            coroutineScope.launchWithSupervisorJob {
                delay(2000)
                if (PlayGapInitializer.isInitialized) {
                    super.loadAd(
                        coroutineScope,
                        dto,
                        listener
                    )
                    return@launchWithSupervisorJob
                } else {
                    // Still not initialized: wait a little longer
                    delay(1200)
                }
                // Reached only when the SDK was not ready at 2 s, so super.loadAd runs once.
                super.loadAd(coroutineScope, dto, listener)
            }
        }
    }

    override fun showAd(
        coroutineScope: CoroutineScope,
        screen: String,
        scriptName: String,
        showAdListener: AdEventListener3
    ) {
        // Banner creation and display touch views and the activity, so the whole show path runs on
        // the main dispatcher, and its failures are reported from there too.
        coroutineScope.launchWithSupervisorJob(Dispatchers.Main) {
            // Without a ready SDK no banner can be created, so the show fails at once instead of
            // waiting as loadAd does.
            if (!PlayGapInitializer.isInitialized) {
                showAdListener.onShowFailed(IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW), scriptName, adNetwork)
                return@launchWithSupervisorJob
            }

            // The banner is attached to whichever activity is current at show time; with none
            // there is nothing to show it on.
            val activity = ActivityTracker.currentActivity()
            if (activity == null) {
                showAdListener.onShowFailed(
                    IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID),
                    scriptName,
                    adNetwork
                )
                return@launchWithSupervisorJob
            }

            val ad = IKSdkBaseLoadedAd()
            val activityRef = WeakReference(activity)
            val activityAgain = activityRef.get()
            if (activityAgain == null) {
                showAdListener.onShowFailed(
                    IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID),
                    scriptName,
                    adNetwork
                )
                return@launchWithSupervisorJob
            }

            val playGapAdView =
                PlaygapAds.createBanner(
                    activityAgain,
                    PlaygapBannerListener(showAdListener, scriptName, this@PlaygapAdapter)
                )
            ad.loadedAd = playGapAdView

            // Shows the banner with notch handling enabled, then reports it as loaded through
            // showLoadedAd.
            if (ad.loadedAd != null) {
                log("showAd cache1")
                (ad.loadedAd as PlaygapAdView?)?.show(activityAgain)
                (ad.loadedAd as PlaygapAdView?)?.enableAutomaticNotchSupport(activityAgain)

                showLoadedAd(
                    ad, screen, scriptName, showAdListener
                )
            } else {
                showAdListener.onShowFailed(
                    IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW),
                    scriptName,
                    adNetwork
                )
            }
        }
    }

    override fun showLoadedAd(
        adReady: IKSdkBaseLoadedAd,
        screen: String,
        scriptName: String,
        showAdListener: AdEventListener3
    ) {
        log("showAdWithAdObject start show")
        val showValue = AdScriptName.getShowValue(adReady.adPriority)
        adReady.listener = PlaygapAdListener(showAdListener, showValue, this)
        log("showAdWithAdObject start show $screen")
        showAdListener.onShowLoaded(
            adReady,
            showValue,
            adNetwork
        )
    }
}
