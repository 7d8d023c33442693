/*
 * Relays one ad network's load result to a ScreenMetrics owner. A successful load is shown
 * straight away. A failed load instead waits up to 8 seconds for an ad from the owner. That ad is
 * shown only if its size suits the widget detail stored for scriptName. Otherwise the listener
 * gets a show failure and a load failure, both carrying the original network error and the owner's
 * network name.
 */
package com.dortalor.sdk.ik_sdk.ads3

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.sdk.ik_sdk.database.AdDataRepository
import com.dortalor.sdk.ik_sdk.events.AdEventListener3
import com.dortalor.sdk.ik_sdk.events.AdLoadCallback2
import com.dortalor.sdk.ik_sdk.loader.AdEventTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class AdNetworkEventRelay(
    private val owner: ScreenMetrics,
    private val scope: CoroutineScope,
    private val listener: AdEventListener3,
    private val placement: String,
    private val scriptName: String,
) : AdLoadCallback2 {

    override fun onAdNetworkLoaded(
        adNetwork: String,
        ad: IKSdkBaseLoadedAd,
    ) {
        owner.showLoadedAd(ad, placement, scriptName, listener)
    }

    override fun onAdNetworkFailed(adNetwork: String, error: IKAdError) {
        // Passing a new SupervisorJob makes it this coroutine's parent in place of scope's own
        // job, so cancelling scope's job does not stop this wait.
        scope.launch(SupervisorJob()) {
            // The cast needs owner to also be an AdEventTracker, or it throws ClassCastException;
            // awaitAd suspends for at most 8 seconds.
            val ad = (owner as AdEventTracker).awaitAd(maxTimeoutSeconds = 8)
            when {
                // A null result, or one whose loadedAd is null, fails. The show failure is
                // reported before the load failure.
                ad?.loadedAd == null -> {
                    listener.onAdShowFailed(error, placement, owner.adNetworkName)
                    listener.onAdLoadFailed(error, placement, owner.adNetworkName)
                    owner.logMessage("showAd not valid Ad1")
                }

                else -> {
                    val currentSize = AdDataRepository.getProdWidgetDetail(scriptName)
                    // The ad is shown if its size equals the configured one, or if nothing is
                    // configured. For example, with no widget detail for scriptName, currentSize
                    // is null and the ad is shown.
                    if (ad.adSizeDto == currentSize?.adSize || currentSize?.adSize == null) {
                        owner.logMessage("showAd cache1")
                        owner.showLoadedAd(ad, placement, scriptName, listener)
                    } else {
                        // The sizes differ here. The ad is still shown when the configured adType
                        // is "normal" or "adaptive". Any other value, including null, fails.
                        when {
                            currentSize.adSize?.adType == "normal" -> {
                                owner.logMessage("showAd cache1")
                                owner.showLoadedAd(ad, placement, scriptName, listener)
                            }

                            currentSize.adSize?.adType == "adaptive" -> {
                                owner.logMessage("showAd cache1")
                                owner.showLoadedAd(ad, placement, scriptName, listener)
                            }

                            else -> {
                                listener.onAdShowFailed(error, placement, owner.adNetworkName)
                                listener.onAdLoadFailed(error, placement, owner.adNetworkName)
                                owner.logMessage("showAd not valid Ad1")
                            }
                        }
                    }
                }
            }
        }
    }
}
