/*
 * Picks one ad network from a priority list and starts showing that network's ad for a screen. run
 * adds entries for four networks, selects a winner, loads through adLoader and then launches the
 * show on the main dispatcher under its own SupervisorJob, so run does not wait for the show to
 * finish. A one-second job kept in jobRef is joined at the end, so each run lasts about a second.
 * If no handled network is chosen, callback gets NO_AD_FROM_SERVER.
 */
package com.dortalor.sdk.ik_sdk.ads5

import android.app.Activity
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.SDKAdPriorityDto
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ShowAdsFlow(
    private val priorityList: ArrayList<SDKAdPriorityDto>,
    private val jobRef: Ref.ObjectRef<Job?>,
    private val adLoader: AdLoader,
    private val activity: Activity,
    private val screenName: String,
    private val callback: AdEventReporter
) {

    suspend fun run(scope: CoroutineScope) {
        // All four additions must run before selection, which reads whatever priorityList holds
        // after them.
        ConsentRepository.addPriority(priorityList, AdNetwork.AD_MOB, 4)
        ConsentRepository.addPriority(priorityList, AdNetwork.AD_MANAGER, 4)
        ConsentRepository.addPriority(priorityList, AdNetwork.AD_MAX, 4)
        ConsentRepository.addPriority(priorityList, AdNetwork.AD_IK, 4)

        // Two-pass selection: first find highest adPriority threshold, then honour showPriority
        // within that tier. .firstOrNull() guards against an empty list.
        val maxAdPriority = priorityList.maxOfOrNull { it.adPriority } ?: 0
        // Example: entries (adPriority 2, showPriority 1), (2, 5) and (1, 9) give a maximum of 2.
        // The filter keeps the first two, and the one with showPriority 5 wins. On a tie, the
        // first entry found wins.
        val adNetwork = priorityList
            .filter { it.adPriority >= maxAdPriority }
            .maxByOrNull { it.showPriority }
            ?: priorityList.firstOrNull()
        val adNetworkShow = adNetwork?.adNetwork

        // Started before the branch, so the final join waits about one second whichever network is
        // chosen.
        jobRef.element = scope.launch { delay(1_000) }

        ConsentRepository.trace("showAds") { processMessage(screenName, adNetworkShow) }

        // adNetworkShow is a string compared with each enum's value, and a null pick falls to
        // else.
        when (adNetworkShow) {
            AdNetwork.AD_MOB.value -> {
                // The !! holds here because a matching value comes from a non-null entry.
                adLoader.load(adNetwork!!.showPriority)
                val adapter = ConsentRepository.adMobHandler.value
                scope.launch(SupervisorJob() + Dispatchers.Main) {
                    adapter.showAd(callback, screenName, activity)
                }
            }

            AdNetwork.AD_MANAGER.value -> {
                adLoader.load(adNetwork!!.showPriority)
                val adapter = ConsentRepository.adManagerHandler.value
                scope.launch(SupervisorJob() + Dispatchers.Main) {
                    adapter.showAd(callback, screenName, activity)
                }
            }

            AdNetwork.AD_MAX.value -> {
                // The MAX branch loads with 0 rather than the entry's showPriority.
                adLoader.load(0)
                val adapter = ConsentRepository.maxHandler.value
                // A missing MAX handler shows nothing and reports no failure to callback.
                if (adapter != null) {
                    scope.launch(SupervisorJob() + Dispatchers.Main) {
                        adapter.showAd(callback, screenName)
                    }
                }
            }

            else -> {
                // Reached for an empty list, or for a chosen network outside the three handled,
                // AD_IK included.
                callback.trackShowFailed("", screenName, "", IKAdError(IKSdkErrorCode.NO_AD_FROM_SERVER))
                ConsentRepository.trace("showAds") { noAdMessage(screenName) }
            }
        }

        jobRef.element?.join()
    }

    private companion object {
        @JvmName("processMessage") fun processMessage(screenName: String, adNetworkShow: String?) = "$screenName, process show adNetwork=$adNetworkShow"
        @JvmName("noAdMessage") fun noAdMessage(screenName: String) = "$screenName, process show no adNetwork valid!"
    }
}
