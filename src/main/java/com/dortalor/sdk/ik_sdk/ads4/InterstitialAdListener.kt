/*
 * Keeps the adapter loader's showing flag in step with ad events, and relays dismissals and show
 * failures to the public listener on the main dispatcher of the ad's scope.
 */
package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.format.intertial.IKInterstitialAd
import com.dortalor.android.sdk.listener.pub.IKShowAdListener
import com.dortalor.sdk.ik_sdk.events.AdShowListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Bridges an [AdShowListener] to the public [IKShowAdListener]: tracks whether an ad is
 * showing and notifies the app on the ad's scope.
 */
internal class InterstitialAdListener(
    private val ad: IKInterstitialAd,
    private val listener: IKShowAdListener
) : AdShowListener {

    /**
     * A reward event marks an ad as showing; the reward amount itself is not used.
     */
    override fun onAdReward(amount: Int) {
        val adapterLoader = AdConfigLoader.adapterLoader
        adapterLoader.setAdShowing(true)
    }

    override fun onAdDismiss() {
        val adapterLoader = AdConfigLoader.adapterLoader
        adapterLoader.setAdShowing(false)
        // Runs only when the ad has a scope; with a null scope the flag is still cleared, but the
        // listener is not notified.
        ad.scope?.launch(Dispatchers.Main) {
            DismissAndClearAdCoroutine(listener, ad).execute()
        }
    }

    override fun onAdShowFail(error: IKAdError) {
        val adapterLoader = AdConfigLoader.adapterLoader
        adapterLoader.setAdShowing(false)
        ad.scope?.launch(Dispatchers.Main) {
            ListenerDismissReleaseCoroutine(listener, ad, error).execute()
        }
    }

    override suspend fun awaitAdEvent(id: Int) = Unit
}
