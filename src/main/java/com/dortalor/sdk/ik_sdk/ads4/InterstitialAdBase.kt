package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.data.dto.AdNetwork
import android.app.Activity
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import com.dortalor.sdk.ik_sdk.loader.AdEventTracker
import com.dortalor.sdk.ik_sdk.loader.PriorityLoadAdsTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.dortalor.sdk.ik_sdk.events.AdEventTracker as EventTracker

/**
 * Base for interstitial ads; tags its type and keys with "inter".
 */
internal abstract class InterstitialAdBase(
    adNetwork: AdNetwork,
) : AdEventTracker(adNetwork) {
    val type: String = "inter"

    /**
     * Final so every subclass reports the same type used in the key.
     */
    final override val adType: String get() = type

    /**
     * For example, a keySuffix of "admob" yields "inter_admob".
     */
    final override fun getKey(): String = "${type}_${keySuffix()}"

    /** Loads the units of an adapter by priority until one gives an ad. */
    fun load(scope: CoroutineScope, dto: IKAdapterDto, listener: AdLoadListener) {
        scope.launch {
            PriorityLoadAdsTask(dto.adData.orEmpty(), this@InterstitialAdBase, listener, scope, "inter", 0, false).run()
        }
    }

    /** Loads the first ad of an adapter and hands it on. */
    fun loadFirstAd(scope: CoroutineScope, dto: IKAdapterDto, listener: AdOneTimeLoadListener) {
        load(scope, dto, object : AdLoadListener {
            override fun onAdLoaded() {
                scope.launch { listener.onAdLoaded(nextAd(0)) }
            }

            override fun onAdLoadFail(error: IKAdError) = listener.onAdLoadFail(error)
        })
    }

    /** Shows this network's best loaded interstitial; its events go to [tracker]. */
    abstract fun showAd(activity: Activity, screen: String, tracker: EventTracker)
}
