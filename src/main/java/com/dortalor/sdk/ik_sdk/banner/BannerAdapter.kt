/*
 * Gives the banner network adapters a shared load and show. A load launches a priority load task
 * over the adapter's units. A show takes the adapter's next loaded ad and passes it to the
 * listener as ready. Subclasses can override each step, for example showAdWithAdObject to present
 * the banner themselves.
 */
package com.dortalor.sdk.ik_sdk.banner

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import com.dortalor.sdk.ik_sdk.loader.AdEventTracker
import com.dortalor.sdk.ik_sdk.loader.PriorityLoadAdsTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Base of the banner network adapters: loads an adapter's units and shows a loaded banner. */
abstract class BannerAdapter(adNetwork: AdNetwork) : AdEventTracker(adNetwork) {

    /** Loads the units of [dto] by priority. */
    open fun loadAd(coroutineScope: CoroutineScope, dto: IKAdapterDto?, listener: AdLoadListener?) {
        // A null dto fails at once, on the caller's thread, with NO_DATA_TO_LOAD_AD.
        if (dto == null) {
            listener?.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
            return
        }
        coroutineScope.launch {
            // Null unit data loads an empty list; with no listener, the coroutine ends before any
            // load starts.
            PriorityLoadAdsTask(dto.adData.orEmpty(), this@BannerAdapter, listener ?: return@launch, coroutineScope,
                placement, 0, false).run()
        }
    }

    /** Shows the best loaded banner of this network. */
    open fun showAd(coroutineScope: CoroutineScope, screen: String, scriptName: String, showAdListener: AdEventListener3) {
        coroutineScope.launch {
            val ad = nextAd(0)
            // With no loaded ad, the listener hears NOT_VALID_ADS_TO_SHOW along with this
            // network's name.
            if (ad == null) {
                showAdListener.onAdShowFail(IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW), scriptName, adNetworkName)
            } else {
                showAdWithAdObject(ad, screen, scriptName, showAdListener)
            }
        }
    }

    /** Hands a loaded banner to the widget. */
    open fun showAdWithAdObject(adReady: IKSdkBaseLoadedAd, screen: String, scriptName: String, showAdListener: AdEventListener3) {
        // The base show only reports the ad as ready; presenting it is left to the listener or to
        // a subclass.
        showAdListener.onAdReady(adReady, scriptName, adNetworkName)
    }
}
