/*
 * Runs rewarded interstitial ads as a singleton AdapterLoader backed by an AdMob loader and an Ad
 * Manager loader, each built on first access. fetchRewardDto reads the config from
 * AdDataRepository and keeps the last one found in configDto. loadRewardedAd and showRewardedAd
 * only launch coroutines in the loader's scope: loading runs on Dispatchers.Default and showing on
 * Dispatchers.Main. RewardInterAdListener calls back into this object to set the showing flag, log
 * and preload.
 */
package com.dortalor.sdk.ik_sdk.reward

import android.app.Activity
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.SDKAdPriorityDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkRewardInterDto
import com.dortalor.android.sdk.listener.pub.IKLoadingsAdListener
import com.dortalor.android.sdk.listener.pub.IKShowRewardAdListener
import com.dortalor.sdk.ik_sdk.ads.RewardedInterstitialLoader
import com.dortalor.sdk.ik_sdk.ads2.AdManagerAdLoader
import com.dortalor.sdk.ik_sdk.bootstrap.launchWithSupervisorJob
import com.dortalor.sdk.ik_sdk.bootstrap.logDebug
import com.dortalor.sdk.ik_sdk.config.BannerConfigLoader
import com.dortalor.sdk.ik_sdk.database.AdDataRepository
import com.dortalor.sdk.ik_sdk.events.AdsCallback
import com.dortalor.sdk.ik_sdk.loader.AdapterLoader
import com.dortalor.sdk.ik_sdk.loader.RemoteAdSource
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal object RewardInterManager : AdapterLoader() {
    val instance get() = this
    /**
     * Lazy, so each loader is built only when first read, by collectPriorities or a source getter.
     */
    val adMobSource: Lazy<RewardedInterstitialLoader> = lazy {
        RewardedInterstitialLoader()
    }

    val adManagerSource: Lazy<AdManagerAdLoader> = lazy {
        AdManagerAdLoader()
    }

    private val format = IKAdFormat.REWARD_INTER

    private var configDto: IKSdkRewardInterDto? = null

    /**
     * Appends one priority entry per loaded ad of the given network and changes priorities in
     * place. For example, two loaded AdMob ads add two entries with AD_MOB's value, and any other
     * network adds none.
     */
    suspend fun collectPriorities(
        priorities: ArrayList<SDKAdPriorityDto>,
        adNetwork: AdNetwork,
        count: Int
    ) {
        val ads: List<IKSdkBaseLoadedAd> = when (adNetwork) {
            AdNetwork.AD_MOB -> adMobSource.value.getLoadedAds(false, count)
            AdNetwork.AD_MANAGER -> adManagerSource.value.getLoadedAds(false, count)
            else -> emptyList()
        }
        for (ad in ads) {
            priorities.add(SDKAdPriorityDto(adNetwork.value, ad.adPriority, ad.showPriority))
        }
    }

    override fun getAdFormat(): IKAdFormat {
        return format
    }

    override fun getAdManagerSource(): RemoteAdSource? {
        return adManagerSource.value
    }

    override fun getAdMobSource(): RemoteAdSource? {
        return adMobSource.value
    }

    /**
     * This format returns no optional or alternate source; only the AdMob and Ad Manager getters
     * return one.
     */
    override fun getOptionalSource(): RemoteAdSource? {
        return null
    }

    override fun getAlternateSource(): RemoteAdSource? {
        return null
    }

    /**
     * Logs under one tag as "action:message", e.g. runWithLog("showAds") { "home, onAdReady" }
     * logs "showAds:home, onAdReady".
     */
    fun runWithLog(action: String, message: () -> String) {
        logDebug("IKRewardedInterstitialC") { "$action:${message()}" }
    }

    fun logShowAds(message: () -> String) {
        logDebug("IKRewardedInterstitialC") { "showAds:${message()}" }
    }

    fun createStateHolder(): RewardInterTracker {
        return RewardInterTracker()
    }

    /**
     * Config loading runs on Dispatchers.Default rather than on the caller's dispatcher.
     */
    override suspend fun prepareAdapters(): Any? {
        return withContext(Dispatchers.Default) {
            BannerConfigLoader.load()
        }
    }

    // Asks the repository up to four times, waiting 500 ms between attempts
    override suspend fun fetchRewardDto(): Any? {
        // The delay also runs after the fourth miss, so the worst case waits 2000 ms. It then
        // returns the config cached by an earlier call, or null if none was ever found.
        val maxAttempts = 4
        var attempt = 0
        while (attempt < maxAttempts) {
            val dto: IKSdkRewardInterDto? = AdDataRepository.getRewardInter()
            if (dto != null) {
                configDto = dto
                return dto
            }
            delay(500)
            attempt++
        }
        return configDto
    }

    fun loadRewardedAd(
        activity: Activity?, screen: String?, adsCallback: AdsCallback
    ) {
        logShowAds { "$screen, start run" }
        // Job that the listener cancels once the ad is shown, closed or fails to show
        val jobRef = Ref.ObjectRef<Job?>()

        // The listener and the load block share jobRef, so show events can cancel the load job.
        val remoteAdListener = RewardInterAdListener(adsCallback, jobRef)
        val priorities = ArrayList<SDKAdPriorityDto>()
        scope.launchWithSupervisorJob(Dispatchers.Default) {
            // With no activity nothing is loaded and the callback gets onAdFail with
            // CONTEXT_NOT_VALID; a null screen is passed on as an empty string.
            activity?.let { with(LoadRewardedAdBlock(priorities, jobRef, adsCallback, it, screen.orEmpty(), remoteAdListener)) { run() } }
                ?: adsCallback.onAdFail(IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID))
        }
    }

    fun showRewardedAd(
        activity: Activity?,
        screen: String,
        listener: IKShowRewardAdListener?,
        loadingListener: IKLoadingsAdListener?
    ) {
        runWithLog("showRewardedAd") { "screen=$screen start run" }
        // Show work is launched on the main dispatcher, unlike loading, which uses
        // Dispatchers.Default.
        scope.launchWithSupervisorJob(Dispatchers.Main) {
            ShowRewardCoroutine(activity, listener, screen, loadingListener).run()
        }
    }
}
