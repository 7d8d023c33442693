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

/**
 * Same bridge as the app-open listener, but the interstitial is not destroyed on hide or show
 * failure.
 */
internal class InterstitialAdListener(
    private val aol: MaxInterstitialAdLoader,
    private val bla: Ref.ObjectRef<IKSdkBaseLoadedAd?>,
    private val aval: Int,
    private val ia: MaxInterstitialAd,
    private val ao: IKAdUnitDto,
    private val aol1: Ref.ObjectRef<AdLoadRequest?>,
    private val gs: CoroutineScope,
    private val au: String
) : MaxAdListener {
    override fun onAdClicked(p0: MaxAd) {
        val listener = bla.element?.listener ?: aol.adListener

        listener?.onAdClicked(aol.adNetwork)
    }

    override fun onAdDisplayed(p0: MaxAd) {

    }

    override fun onAdHidden(p0: MaxAd) {
        val listener = bla.element?.listener ?: aol.adListener

        listener?.onAdDismiss(aol.adNetwork)

        // Clearing the listener stops later events for this ad from reaching the caller.
        bla.element?.listener = null
    }

    override fun onAdDisplayFailed(p0: MaxAd, p1: MaxError) {
        val listener = bla.element?.listener ?: aol.adListener

        // The listener is kept here, so a later hide can still be reported.
        listener?.onAdShowFail(aol.adNetwork, IKAdError(p1))
    }

    override fun onAdLoadFailed(p0: String, p1: MaxError) {
        aol.showLogError("loadCoreAd onAdFailedToLoad, $p0")

        ( aol1.element)?.onLoadFailed(aol, IKAdError(p1), au)
        // Nulling the request makes the result report once even if MAX calls back again.
        aol1.element = null

        ia.setListener(null)
    }

    override fun onAdLoaded(p0: MaxAd) {
        aol.showLog("loadCoreAd onAdLoaded")
        // Stored before notifying so onLoaded and later display callbacks see the new ad.
        bla.element = aol.createLoadedAd(aval, ia, ao)

        ( aol1.element)?.onLoaded(aol, gs, bla.element, au, null)
        aol1.element = null
        // Detached after loading; show-time events then depend on a listener being set again.
        ia.setListener(null)
    }

}
