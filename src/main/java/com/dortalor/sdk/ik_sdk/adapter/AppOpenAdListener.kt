/*
 * Bridges AppLovin MAX callbacks for one app-open ad into the SDK's load request and show
 * listeners. Load outcomes go to the AdLoadRequest held in a shared Ref, which is nulled after
 * reporting so the request hears at most one outcome. On success, the created loaded ad is stored
 * in a second shared Ref. Show events go to that loaded ad's listener, or to the loader's
 * adListener if it has none. After a load, display failure or hide, the MAX listener is detached,
 * and display failure and hide also destroy the ad.
 */
package com.dortalor.sdk.ik_sdk.adapter

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.loader.AdLoadRequest
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

class AppOpenAdListener(
    private val loader: MaxAppOpenAdLoader,
    private val loadedAd: Ref.ObjectRef<IKSdkBaseLoadedAd?>,
    private val adPriority: Int,
    private val appOpenAd: MaxAppOpenAd,
    private val adUnit: IKAdUnitDto,
    private val request: Ref.ObjectRef<AdLoadRequest?>,
    private val scope: CoroutineScope,
    private val scriptName: String
) : MaxAdListener {
    override fun onAdClicked(p0: MaxAd) {
        // The listener attached to the loaded ad wins over the loader-wide one, and nothing is
        // sent if both are null.
        val listener = loadedAd.element?.listener ?: loader.adListener

        listener?.onAdClicked(loader.adNetwork)
    }

    override fun onAdDisplayFailed(p0: MaxAd, p1: MaxError) {
        // Detaching first means that no further MAX callbacks reach this object for an ad that is
        // about to be destroyed.
        appOpenAd.setListener(null)

        val listener = loadedAd.element?.listener ?: loader.adListener

        listener?.onAdShowFail(loader.adNetwork, IKAdError(p1))

        // Clearing the per-ad listener means a later show must attach its own listener.
        loadedAd.element?.listener = null

        appOpenAd.destroy()
    }

    override fun onAdDisplayed(p0: MaxAd) {
        val listener = loadedAd.element?.listener ?: loader.adListener
        listener?.onAdShowed(loader.adNetwork)
    }

    override fun onAdHidden(p0: MaxAd) {
        appOpenAd.setListener(null)

        val listener = loadedAd.element?.listener ?: loader.adListener

        listener?.onAdDismiss(loader.adNetwork)

        loadedAd.element?.listener = null

        appOpenAd.destroy()
    }

    override fun onAdLoadFailed(p0: String, p1: MaxError) {
        loader.showLogError("loadCoreAd onAdFailedToLoad, $p0")

        request.element?.onLoadFailed(loader, IKAdError(p1), scriptName)
        // Nulling the Ref means a repeated callback finds no request and reports nothing.
        request.element = null

        appOpenAd.setListener(null)
    }

    override fun onAdLoaded(p0: MaxAd) {
        loader.showLog("loadCoreAd onAdLoaded")
        // The Ref is filled before onLoaded, so the request and later click or show callbacks see
        // the same loaded-ad object.
        loadedAd.element = loader.createLoadedAd(adPriority, appOpenAd, adUnit)

        request.element?.onLoaded(loader, scope, loadedAd.element, scriptName, null)
        request.element = null
        appOpenAd.setListener(null)
    }

}
