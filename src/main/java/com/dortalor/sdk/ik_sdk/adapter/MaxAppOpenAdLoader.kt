/*
 * Loads MAX app-open units on the main dispatcher and hands each one to AppOpenAdListener, which
 * gets the AdLoadRequest and the loaded-ad holder through Ref objects and reports the result. The
 * request's timeout starts only after the MAX load call was issued. Showing is handed to
 * AppOpenShowCoroutine on the main dispatcher. The showing flag is kept in ConsentRepository, not
 * in the loader, so setShowing and markShowFailed change that shared flag. adListener holds the
 * shown ad's listener until clearAdReferences drops it.
 */
package com.dortalor.sdk.ik_sdk.adapter

import android.app.Activity
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.ads.MaxAppOpenAd
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.ads5.ConsentRepository
import com.dortalor.sdk.ik_sdk.ads5.OpenAdBase
import com.dortalor.sdk.ik_sdk.analytics.AdRevenueTracker
import com.dortalor.sdk.ik_sdk.config.AppContextHolder
import com.dortalor.sdk.ik_sdk.events.AdEventListener
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import com.dortalor.sdk.ik_sdk.loader.AdEventTracker
import com.dortalor.sdk.ik_sdk.loader.AdLoadRequest
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.dortalor.sdk.ik_sdk.events.AdEventTracker as EventTracker

/** The MAX app-open loader under the name its show helpers use. */
typealias AdController = MaxAppOpenAdLoader

/** The MAX app-open loader: loads MAX app-open units and shows the best loaded one. */
class MaxAppOpenAdLoader : OpenAdBase(AdNetwork.AD_MAX) {

    /** The listener of the ad being shown. */
    var adListener: AdEventListener? = null

    fun setShowing(showing: Boolean) = ConsentRepository.setAdShowing(showing)

    /**
     * A failed show only clears the showing flag; adListener stays set until clearAdReferences.
     */
    fun markShowFailed() = setShowing(false)

    fun clearAdReferences() {
        adListener = null
    }

    /** Loads the units of an adapter, once the MAX SDK is ready or the wait for it ended. */
    fun notifyTimeout(scope: CoroutineScope, adapterDto: IKAdapterDto, callback: AdLoadListener) =
        loadAd(scope, adapterDto, callback)

    override suspend fun loadCoreAd(
        scope: CoroutineScope,
        adUnit: IKAdUnitDto,
        scriptName: String,
        screen: String,
        priority: Int,
        isPreload: Boolean,
        callback: AdLoadCallback,
    ) {
        // A null id becomes empty and spaces are trimmed, so an id of only spaces fails below with
        // UNIT_AD_NOT_VALID.
        val adUnitId = adUnit.adUnitId?.trim().orEmpty()
        // The start is tracked before either check, so loads that fail on context or id still
        // count as started.
        AdEventTracker.trackLoadStart(this, System.currentTimeMillis(), adUnit.adPriority ?: 0, adUnitId, scriptName)
        val context = AppContextHolder.context
        if (context == null) {
            callback.onAdFailedToLoad(adNetwork, IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID))
            return
        }
        if (adUnitId.isBlank()) {
            callback.onAdFailedToLoad(adNetwork, IKAdError(IKSdkErrorCode.UNIT_AD_NOT_VALID))
            return
        }
        // The Ref holders let AppOpenAdListener read the request and fill in loadedAd from MAX
        // callbacks; loadedAd starts empty.
        val request = Ref.ObjectRef<AdLoadRequest?>().apply { element = AdLoadRequest(adNetwork, adUnit, callback) }
        val loadedAd = Ref.ObjectRef<IKSdkBaseLoadedAd?>()
        withContext(Dispatchers.Main) {
            val ad = MaxAppOpenAd(adUnitId, context)
            // The listener is set before loadAd, so no load callback can arrive without it.
            ad.setListener(AppOpenAdListener(this@MaxAppOpenAdLoader, loadedAd, adUnit.adPriority ?: 0, ad, adUnit, request, scope, scriptName))
            ad.loadAd()
        }
        // The safe call skips the timeout if element has been cleared by then.
        request.element?.startTimeout(this, scriptName)
    }

    override fun showAd(tracker: EventTracker, screen: String, activity: Activity?) {
        // The activity argument is not passed on; the show coroutine gets only the loader, the
        // tracker and the screen.
        scope.launch(Dispatchers.Main) { AppOpenShowCoroutine(this@MaxAppOpenAdLoader, tracker, screen).show() }
    }

    /** Reports the revenue of each impression to the SDK tracker. */
    fun makeRevenueListener(screen: String) = MaxAdRevenueListener { ad ->
        AdRevenueTracker.trackAdRevenue(adNetwork, ad.revenue, "USD", ad.adUnitId, ad.networkName, adFormat, screen)
    }
}
