package com.dortalor.sdk.ik_sdk.ads5

import com.dortalor.android.sdk.data.dto.AdNetwork
import android.app.Activity
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import com.dortalor.sdk.ik_sdk.loader.BaseAdLoader
import com.dortalor.sdk.ik_sdk.loader.PriorityLoadAdsTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.dortalor.sdk.ik_sdk.events.AdEventTracker as EventTracker

/**
 * Fixes the format to "open"; eventName becomes "open_" plus the network name.
 */
abstract class OpenAdBase(adNetwork: AdNetwork) : BaseAdLoader(adNetwork) {

    /** Loads the units of an adapter by priority. */
    fun loadAd(scope: CoroutineScope, dto: IKAdapterDto, listener: AdLoadListener) {
        scope.launch {
            PriorityLoadAdsTask(dto.adData.orEmpty(), this@OpenAdBase, listener, scope, "open", 0, false).run()
        }
    }

    /** Whether an app-open ad of at least [minPriority] is loaded (only positive ones when [positiveOnly]). */
    suspend fun load(positiveOnly: Boolean, minPriority: Int): Boolean = isAdsLoaded(positiveOnly, minPriority)

    suspend fun checkReady(positiveOnly: Boolean, minPriority: Int): Boolean = isAdsLoaded(positiveOnly, minPriority)

    /** Shows this network's best loaded app-open ad; its events go to [tracker]. */
    abstract fun showAd(tracker: EventTracker, screen: String, activity: Activity? = null)
    final override val adFormat: String
        get() = "open"
    final override val eventName: String
        get() = "${adFormat}_${networkName()}"
}
