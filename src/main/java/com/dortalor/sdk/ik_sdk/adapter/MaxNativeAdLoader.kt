/*
 * Loads MAX native ads for one unit and hands loaded ones to show listeners. loadCoreAd fails
 * early through the callback when there is no context, the unit id is blank, or an ad is already
 * ready. Otherwise it puts the request, the loaded ad and the load callback in shared holders,
 * builds the AppLovin native loader on the main thread, and starts the request's timeout once the
 * load call returns. showAd and showAdAsync accept only ads whose loadedAd is a NativeMaxAd and
 * then go through loadAd. loadAd sets a ForwardingAdListener on the ad and reports it ready.
 * showLoadedAd only sets an AdEventForwarder.
 */
package com.dortalor.sdk.ik_sdk.adapter

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.widgets.IkmDisplayWidgetAdView
import com.dortalor.sdk.ik_sdk.adflow.AdNetworkDisplayAd
import com.dortalor.sdk.ik_sdk.bootstrap.launchWithSupervisorJob
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import com.dortalor.sdk.ik_sdk.events.AdShowListener
import com.dortalor.sdk.ik_sdk.loader.AdEventTracker
import com.dortalor.sdk.ik_sdk.loader.AdLoadRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The MAX native loader under the names the backup and full-screen flows use. */
typealias AdMaxAdapter = MaxNativeAdLoader
typealias AdLoader2 = MaxNativeAdLoader

/**
 * The MAX native ad loader: loads native units through the MAX native loader and shows a loaded
 * ad by handing it to the show listener, like the other native networks.
 */
class MaxNativeAdLoader : AdNetworkDisplayAd(AdNetwork.AD_MAX) {

    /**
     * The checks run in a fixed order: context, then unit id, then a ready ad. Each failure
     * reports one error and returns before any tracking or loading, and scriptName is not read.
     */
    override suspend fun loadCoreAd(
        scope: CoroutineScope,
        adUnit: IKAdUnitDto,
        scriptName: String,
        screen: String,
        priority: Int,
        isPreload: Boolean,
        callback: AdLoadCallback,
    ) {
        log("loadCoreAd pre start")
        val startTime = System.currentTimeMillis()
        // A null id becomes "" and a spaces-only id such as "  " trims to "", so the blank check
        // below catches both.
        val adUnitId = adUnit.adUnitId?.trim().orEmpty()
        val context = AppContextHolder.context
        if (context == null) {
            callback.onAdFailedToLoad(adNetwork, IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID))
            return
        }
        if (adUnitId.isBlank()) {
            callback.onAdFailedToLoad(adNetwork, IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
            return
        }
        // Only non-preload loads stop here when hasReadyAd holds, with a null priority or cache
        // size taken as 0. A preload always goes on to load.
        if (!isPreload && hasReadyAd(adUnit.adPriority ?: 0, adUnit.cacheSize ?: 0, 8)) {
            callback.onAdFailedToLoad(adNetwork, IKAdError(IKSdkErrorCode.READY_CURRENT_AD))
            return
        }
        // The three holders are passed by reference, so AdLoadCallback and MaxNativeLoadListener
        // share the same request, loaded-ad and callback slots.
        val request = Ref.ObjectRef<Any?>().apply { element = AdLoadRequest(adNetwork, adUnit, callback) }
        val loadedAd = Ref.ObjectRef<Any?>()
        val loadCallback = Ref.ObjectRef<Any?>()
        loadCallback.element = AdLoadCallback(loadedAd, this, priority, adUnit, request, scope, screen)
        // startTime was taken before the checks, so the tracked start includes them.
        AdEventTracker.trackLoadStart(this, startTime, priority, adUnitId, screen)
        // The loader is built, given its listener and started on the main thread. The listener is
        // set before loadAd so no event is missed, and the timeout after this block starts only
        // once loadAd has been called.
        withContext(Dispatchers.Main) {
            val nativeLoader = com.applovin.mediation.nativeAds.MaxNativeAdLoader(adUnitId, context)
            nativeLoader.setNativeAdListener(MaxNativeLoadListener(loadCallback, nativeLoader, this@MaxNativeAdLoader, loadedAd))
            nativeLoader.loadAd()
        }
        (request.element as AdLoadRequest?)?.startTimeout(this, screen)
    }

    /** Loads one unit for a backup show; [listener] hears whether an ad came. */
    suspend fun loadSingleAdTimeout(scope: CoroutineScope, screen: String, adUnit: IKAdUnitDto, scriptName: String, listener: AdLoadListener) {
        // A missing priority is passed as 0. A false result is always reported as
        // NO_AD_FROM_SERVER, whatever made the load fail.
        val loaded = loadAdUnit(scope, screen, adUnit, adUnit.adPriority ?: 0, true)
        if (loaded) listener.onAdLoaded() else listener.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_AD_FROM_SERVER))
    }

    /**
     * Loads nothing: it sets the forwarding listener on the ad before calling onAdReady, so events
     * after ready reach showAdListener. The placement comes from the ad's priority, and scriptName
     * is used only in the log.
     */
    override fun loadAd(adObject: IKSdkBaseLoadedAd, adUnitInfo: String, scriptName: String, showAdListener: AdEventListener3) {
        val placement = AdScriptName.getShowValue(adObject.adPriority)
        log("showAdWithAdObject start show $scriptName")
        adObject.listener = ForwardingAdListener(showAdListener, placement, this)
        showAdListener.onAdReady(adObject, placement, getKey())
    }

    /**
     * The screen is passed on as loadAd's adUnitInfo.
     */
    override fun showAd(coroutineScope: CoroutineScope, screen: String, scriptName: String, adObject: IkmDisplayWidgetAdView, showAdListener: AdEventListener3) {
        val ad = adObject.adObject as? IKSdkBaseLoadedAd
        // A null ad, a null loadedAd and a loadedAd of another type all end in null here, so all
        // three fail with NOT_VALID_ADS_TO_SHOW.
        if (ad?.loadedAd as? NativeMaxAd == null) {
            showAdListener.onAdFailed(IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW), scriptName, adNetwork)
            return
        }
        loadAd(ad, screen, scriptName, showAdListener)
    }

    /**
     * Returns at once; the cached ad is fetched and checked on the main thread in a supervised
     * child of coroutineScope, so a failure there doesn't cancel its siblings.
     */
    override fun showAdAsync(coroutineScope: CoroutineScope, screen: String, scriptName: String, showAdListener: AdEventListener3) {
        coroutineScope.launchWithSupervisorJob(Dispatchers.Main) {
            val ad = getCachedAd(8)
            if (ad?.loadedAd as? NativeMaxAd == null) {
                showAdListener.onAdFailed(IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW), scriptName, adNetwork)
                return@launchWithSupervisorJob
            }
            loadAd(ad, screen, scriptName, showAdListener)
        }
    }

    /** Shows a loaded ad for a show listener of the widget flow: it hears the failure or the click. */
    fun showLoadedAd(ad: IKSdkBaseLoadedAd?, adUnit: String, scene: String, listener: AdShowListener) {
        // Unlike loadAd, a non-null ad gets its listener but no onAdReady call.
        if (ad == null) {
            listener.onAdShowFail(IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW), adUnit, adNetwork)
            return
        }
        ad.listener = AdEventForwarder(listener, adUnit, this)
        showLog("showAd $scene")
    }
}
