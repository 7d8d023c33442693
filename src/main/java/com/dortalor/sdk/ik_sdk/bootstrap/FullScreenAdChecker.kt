/*
 * Decides whether a full-screen ad is on screen. With no current activity it is false, and if any
 * of the three ad controllers reports showing it is true. Otherwise it is true only when the
 * activity's class name contains a keyword from BdmHelper.queue, ignoring case. Each decision is
 * passed to the injected logger.
 */
package com.dortalor.sdk.ik_sdk.bootstrap

import com.dortalor.sdk.ik_sdk.ads4.AdConfigLoader
import com.dortalor.sdk.ik_sdk.ads5.ConsentRepository
import com.dortalor.sdk.ik_sdk.reward.RewardAdManager

internal class FullScreenAdChecker(
    private val logger: (String) -> Unit,
) {

    fun isFullScreenAdShowing(): Boolean {
        // A failing tracker counts as no activity, so the check returns false.
        val instance = runCatching { ActivityTracker.currentActivity() }.getOrNull()
        logger("isFullScreenAdShowing:containAdsActivity name=$instance")
        if (instance == null) return false

        val controllerAdShowing = AdConfigLoader.instance.isShowing() ||
            ConsentRepository.instance.isShowing() ||
            RewardAdManager.instance.isShowing()

        logger("isFullScreenAdShowing:controllerAdShowing=$controllerAdShowing")
        if (controllerAdShowing) return true

        var contains = false
        val iterator = BdmHelper.queue.iterator()
        while (iterator.hasNext()) {
            // Stops at the first entry that cannot be read.
            val keyword = runCatching { iterator.next() }.getOrNull() ?: break
            // For example, the keyword "adactivity" matches a class named "pkg.AdActivity".
            if (instance.javaClass.name.contains(keyword, ignoreCase = true)) {
                contains = true
                break
            }
        }

        logger("isFullScreenAdShowing:activityFound=$contains")
        return contains
    }
}
