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

/**
 * Bridges MAX callbacks for one app-open load into the shared request and loaded-ad holders; the
 * Ref holders let the caller see results written here.
 */
class AppOpenAdListener(
    private val aol: MaxAppOpenAdLoader,
    private val bla: Ref.ObjectRef<IKSdkBaseLoadedAd?>,
    private val aval: Int,
    private val ao: MaxAppOpenAd,
    private val ao1: IKAdUnitDto,
    private val aol1: Ref.ObjectRef<AdLoadRequest?>,
    private val gs: CoroutineScope,
    private val au: String
) : MaxAdListener {
    override fun onAdClicked(p0: MaxAd) {
        // Prefers the listener attached to the loaded ad, falling back to the loader's listener
        // when no ad was created or it was cleared.
        val listener = bla.element?.listener ?: aol.adListener

        listener?.onAdClicked(aol.adNetwork)
    }

    override fun onAdDisplayFailed(p0: MaxAd, p1: MaxError) {
        // Detaches first so no further callbacks arrive while the ad is being torn down.
        ao.setListener(null)

        val listener = bla.element?.listener ?: aol.adListener

        listener?.onAdShowFail(aol.adNetwork, IKAdError(p1))

        // Clearing the listener stops later events for this ad from reaching the caller.
        bla.element?.listener = null

        ao.destroy()
    }

    override fun onAdDisplayed(p0: MaxAd) {
        val listener = bla.element?.listener ?: aol.adListener
        listener?.onAdShowed(aol.adNetwork)
    }

    override fun onAdHidden(p0: MaxAd) {
        ao.setListener(null)

        val listener = bla.element?.listener ?: aol.adListener

        listener?.onAdDismiss(aol.adNetwork)

        bla.element?.listener = null

        // An app-open ad is single-use here: it is destroyed after dismissal.
        ao.destroy()
    }

    override fun onAdLoadFailed(p0: String, p1: MaxError) {
        aol.showLogError("loadCoreAd onAdFailedToLoad, $p0")

        ( aol1.element)?.onLoadFailed(aol, IKAdError(p1), au)
        // Nulling the request makes the result report once even if MAX calls back again.
        aol1.element = null

        ao.setListener(null)
    }

    override fun onAdLoaded(p0: MaxAd) {
        aol.showLog("loadCoreAd onAdLoaded")
        // Stored before notifying so onLoaded and later display callbacks see the new ad.
        bla.element = aol.createLoadedAd(aval, ao, ao1)

        ( aol1.element)?.onLoaded(aol, gs, bla.element, au, null)
        aol1.element = null
        ao.setListener(null)
    }

}
