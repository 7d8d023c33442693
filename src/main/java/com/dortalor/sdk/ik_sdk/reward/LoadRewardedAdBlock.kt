/*
 * Picks one network for a rewarded interstitial by priority and then shows it. AdMob and Ad
 * Manager priorities are first gathered into adList. For either network, it starts a delay job in
 * the shared jobRef, waits for the ads event, and reads that network's ad source. It then launches
 * the show on Main and waits on the delay job. Any other network, including none, is reported as
 * NO_AD_FROM_SERVER.
 */
package com.dortalor.sdk.ik_sdk.reward

import android.app.Activity
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.SDKAdPriorityDto
import com.dortalor.sdk.ik_sdk.ads.RewardedInterstitialShowJob
import com.dortalor.sdk.ik_sdk.ads2.RewardedInterstitialShowCoroutine
import com.dortalor.sdk.ik_sdk.events.AdsCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal class LoadRewardedAdBlock(
    private val adList: ArrayList<SDKAdPriorityDto>,
    private val jobRef: Ref.ObjectRef<Job?>,
    private val adRepository: AdsCallback,
    private val activity: Activity,
    private val screen: String,
    private val adsListener: RewardInterAdListener,
) {

    suspend fun CoroutineScope.run() {
        RewardInterManager.collectPriorities(adList, AdNetwork.AD_MOB, 8)
        RewardInterManager.collectPriorities(adList, AdNetwork.AD_MANAGER, 8)
        // Example: A(adPriority 3, showPriority 1), B(3, 5) and C(1, 9) give a max of 3, keep A
        // and B, and pick B. An empty list gives a null bestAd and takes the failure branch.
        val maxPriority = adList.maxByOrNull { it.adPriority }
        val highestPriorityNetworks = adList.filter { it.adPriority >= (maxPriority?.adPriority ?: 0) }
        val bestAd = highestPriorityNetworks.maxByOrNull { it.showPriority } ?: adList.firstOrNull()
        val adNetwork = bestAd?.adNetwork
        RewardInterManager.logShowAds { describeProcessNetwork(screen, adNetwork) }

        if (adNetwork == AdNetwork.AD_MOB.value) {
            jobRef.element = launch { ShowDelayCoroutine().run() }
            bestAd?.showPriority
            adRepository.awaitAdsEvent()
            // The ad source is read only after awaitAdsEvent returns, so it reflects whatever that
            // event produced.
            val adMobAd = RewardInterManager.adMobSource.value
            // Passing a SupervisorJob replaces the scope's parent job, so the show is not a child
            // of this scope and run does not wait for it.
            launch(SupervisorJob() + Dispatchers.Main) {
                RewardedInterstitialShowJob(adMobAd, adsListener, screen, activity).run()
            }
            jobRef.element?.join()
        } else if (adNetwork == AdNetwork.AD_MANAGER.value) {
            jobRef.element = launch { RetryDelayCoroutine().run() }
            bestAd?.showPriority
            adRepository.awaitAdsEvent()
            val ad = RewardInterManager.adManagerSource.value
            launch(SupervisorJob() + Dispatchers.Main) {
                RewardedInterstitialShowCoroutine(ad, adsListener, screen, activity).invoke(this)
            }
            jobRef.element?.join()
        } else {
            RewardInterManager.logShowAds { describeNoValidNetwork(screen) }
            adsListener.trackShowFailed(
                "",
                screen,
                "",
                IKAdError(IKSdkErrorCode.NO_AD_FROM_SERVER)
            )
        }
    }

    private companion object Log {
        private fun describeProcessNetwork(screen: String, adNetwork: String?) =
            "$screen, process show adNetwork=$adNetwork"
        private fun describeNoValidNetwork(screen: String) =
            "$screen, process show no adNetwork valid!"
    }
}
