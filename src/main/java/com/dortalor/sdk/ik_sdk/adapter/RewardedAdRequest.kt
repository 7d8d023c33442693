/*
 * Links each loaded MAX rewarded ad to the request it came from, through a weak map, so show code
 * can find the listener for that ad. A request sends a show failure to the listener set for the
 * show, and falls back to the adapter's rewardedListener when none is set. Map access is
 * synchronised on the map itself, and an entry goes away once its ad is no longer strongly
 * reachable.
 */
package com.dortalor.sdk.ik_sdk.adapter

import com.applovin.mediation.MaxError
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.events.AdEventListener
import java.util.WeakHashMap

/** The request of a MAX rewarded load under the name the loader gives it. */
typealias RewardedListenerHolder = RewardedAdRequest

/**
 * The show side of one MAX rewarded load: its events go to the listener set for the show
 * ([listenerProcessed]), else to the adapter's current rewarded listener.
 */
class RewardedAdRequest(val original: MaxRewardedAdapter) {
    /**
     * Null until the show code sets it; until then the adapter's rewardedListener gets the events.
     */
    var listenerProcessed: AdEventListener? = null

    /** The listener of the show, as the show code sets it. */
    var listener: AdEventListener?
        get() = listenerProcessed
        set(value) {
            listenerProcessed = value
        }

    /**
     * When both listeners are null, the failure is dropped.
     */
    fun onAdShowedFullScreenContentFailed(adNetwork: String, error: MaxError) {
        (listenerProcessed ?: original.rewardedListener)?.onAdShowFail(adNetwork, IKAdError(error))
    }
}

/** The request each loaded MAX rewarded ad came from (kept beside the ad, weakly). */
private val requests = WeakHashMap<IKSdkBaseLoadedAd, RewardedAdRequest>()

/**
 * Null when no request was registered for this ad or its entry was collected.
 */
val IKSdkBaseLoadedAd.listener2: RewardedAdRequest?
    get() = synchronized(requests) { requests[this] }

/**
 * A second call for the same ad, or for one equal to it, replaces the earlier request.
 */
fun IKSdkBaseLoadedAd.setListener2(request: RewardedAdRequest) {
    synchronized(requests) { requests[this] = request }
}
