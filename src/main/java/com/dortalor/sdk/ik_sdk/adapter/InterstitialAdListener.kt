/*
 * Routes AppLovin MAX callbacks for one interstitial ad into the SDK's load request and show
 * listeners. It is shaped like the app-open listener but does less on show. A display is not
 * reported, and a display failure is forwarded without clearing anything. A hide clears only the
 * loaded ad's listener and never destroys the ad. Load outcomes reach the shared AdLoadRequest
 * once, because the Ref is nulled after use, and the MAX listener is detached.
 */
package com.dortalor.sdk.ik_sdk.adapter

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.loader.AdLoadRequest
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

internal class InterstitialAdListener(
    private val loader: MaxInterstitialAdLoader,
    private val loadedAd: Ref.ObjectRef<IKSdkBaseLoadedAd?>,
    private val adPriority: Int,
    private val interstitialAd: MaxInterstitialAd,
    private val adUnit: IKAdUnitDto,
    private val request: Ref.ObjectRef<AdLoadRequest?>,
    private val scope: CoroutineScope,
    private val scriptName: String
) : MaxAdListener {
    override fun onAdClicked(p0: MaxAd) {
        // The loaded ad's own listener is used first; the loader's adListener is the fallback, and
        // a null in both means no call.
        val listener = loadedAd.element?.listener ?: loader.adListener

        listener?.onAdClicked(loader.adNetwork)
    }

    override fun onAdDisplayed(p0: MaxAd) {

    }

    override fun onAdHidden(p0: MaxAd) {
        val listener = loadedAd.element?.listener ?: loader.adListener

        listener?.onAdDismiss(loader.adNetwork)

        // Only the per-ad listener is dropped, so the interstitial object itself stays alive after
        // hiding.
        loadedAd.element?.listener = null
    }

    override fun onAdDisplayFailed(p0: MaxAd, p1: MaxError) {
        val listener = loadedAd.element?.listener ?: loader.adListener

        listener?.onAdShowFail(loader.adNetwork, IKAdError(p1))
    }

    override fun onAdLoadFailed(p0: String, p1: MaxError) {
        loader.showLogError("loadCoreAd onAdFailedToLoad, $p0")

        request.element?.onLoadFailed(loader, IKAdError(p1), scriptName)
        // Clearing the Ref stops a second callback from reporting to the same request.
        request.element = null

        interstitialAd.setListener(null)
    }

    override fun onAdLoaded(p0: MaxAd) {
        loader.showLog("loadCoreAd onAdLoaded")
        // The loaded ad is stored before the request is told, so callbacks arriving later can find
        // its listener.
        loadedAd.element = loader.createLoadedAd(adPriority, interstitialAd, adUnit)

        request.element?.onLoaded(loader, scope, loadedAd.element, scriptName, null)
        request.element = null
        interstitialAd.setListener(null)
    }

}
