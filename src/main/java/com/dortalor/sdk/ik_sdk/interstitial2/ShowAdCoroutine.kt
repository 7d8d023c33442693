/*
 * Runs one interstitial show through the shared AdFairBidLoader: sorts pending events, records a
 * loaded ad for each available unit, then awaits a loaded ad and shows it, reporting a failure to
 * the tracker when none is showable.
 */
package com.dortalor.sdk.ik_sdk.interstitial2

import android.app.Activity
import com.fyber.fairbid.ads.Interstitial
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKCustomEventData
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.events.AdEventTracker

internal class ShowAdCoroutine(
	private val manager: AdFairBidLoader,
	private val callback: AdEventTracker,
	private val adTag: String,
	private val placement: String,
	private val activity: Activity
) {
	suspend fun run() {
		// --- Sort the pending events before loading ---
		try {
			// Any error from sorting is swallowed, so loading goes on with the list in its current
			// order.
			if (manager.pending.size > 1) manager.pending.sortWith(EventPriorityDescComparator())
		} catch (_: Throwable) { }

		// --- PHASE 1: Load available ads one after another ---
		val availableToLoad = manager.pending.filter { Interstitial.isAvailable(it.unitValue) }
		for (ev in availableToLoad) {
			// Loads only when no loaded ad with this unit id is present
			val differentAd = manager.loadedAds.firstOrNull { it.unitId == ev.unitValue }
			if (differentAd == null) {
				// The show priority comes from loadAd's result and is 0 when that returns null; a
				// null p also becomes 0.
				val loaded = IKSdkBaseLoadedAd(
					ev.unitValue,
					ev,
					ev.p ?: 0,
					manager.loadAd(manager.loadedAds, manager.mutex)?.showPriority ?: 0
				).apply {
					adNetwork = manager.adNetwork
					adFormat = manager.adFormat
					lastTimeLoaded = System.currentTimeMillis()
				}
				manager.addLoadedAd(loaded)
			}
		}

		// --- PHASE 2: Show ad if available ---
		val loadedAd = manager.awaitLoadedAd(8)
		// A missing ad, or one whose payload is not IKCustomEventData, yields a blank id, which
		// the next check rejects.
		val adUnitId = (loadedAd?.loadedAd as? IKCustomEventData)?.unitValue ?: ""
		if (adUnitId.isBlank() || !Interstitial.isAvailable(adUnitId)) {
			manager.log("not valid Ad")
			callback.trackShowFailed(
				manager.adNetwork,
				adTag,
				placement,
				error = IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW)
			)
			return
		}

		// This is set before show, so the listener is already attached when the show begins.
		loadedAd?.listener =  InterstitialListener(
			manager, callback, adTag, loadedAd, placement, adUnitId
		)
		manager.log("showAd start show")
		Interstitial.show(adUnitId, activity)
	}
}
