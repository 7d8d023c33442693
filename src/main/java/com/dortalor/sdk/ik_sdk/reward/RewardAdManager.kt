/*
 * Singleton that loads and shows rewarded ads across AdMob, Ad Manager, MAX and FairBid, each
 * reached through a lazily created loader. The MAX and FairBid loaders may be null, and that
 * choice is fixed on first access. Loading gathers one priority entry per ad that each network's
 * loadAd returns, keeps the highest showPriority, and takes the next ad from that network's
 * loader, reporting through an AdLoadListener that forwards to the caller's AdsCallback. Showing
 * runs on the main dispatcher, either through ShowRewardLoadingCoroutine or directly through the
 * AdMob loader. Stored reward config is read with retries, and all log lines go to Logger2 under
 * the tag "IKRewardC".
 */
package com.dortalor.sdk.ik_sdk.reward

import com.dortalor.sdk.ik_sdk.bootstrap.launchWithSupervisorJob
import android.app.Activity
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.pub.IKAdFormat
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.SDKAdPriorityDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkRewardDto
import com.dortalor.android.sdk.listener.pub.IKLoadingsAdListener
import com.dortalor.android.sdk.listener.pub.IKShowRewardAdListener
import com.dortalor.sdk.ik_sdk.database.AdDataRepository
import com.dortalor.sdk.ik_sdk.loader.AdEventTracker
import com.dortalor.sdk.ik_sdk.loader.AdapterLoader
import com.dortalor.sdk.ik_sdk.adapter.MaxMediationState
import com.dortalor.sdk.ik_sdk.adapter.MaxRewardedAdapter
import com.dortalor.sdk.ik_sdk.ads.AdMobRewardedLoader
import com.dortalor.sdk.ik_sdk.ads2.AdManagerRewardedLoader
import com.dortalor.sdk.ik_sdk.bootstrap.Logger2
import com.dortalor.sdk.ik_sdk.config.AdConfigCache
import com.dortalor.sdk.ik_sdk.config.BannerConfigLoader
import com.dortalor.sdk.ik_sdk.interstitial2.FairBidInitializer
import com.dortalor.sdk.ik_sdk.interstitial2.RewardedAdLoader
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import com.dortalor.sdk.ik_sdk.events.AdsCallback
import com.dortalor.sdk.ik_sdk.ads.RewardedAdShower
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal object RewardAdManager : AdapterLoader() {
    /**
     * Returns the object itself, so code using instance and code using RewardAdManager share the
     * same loaders and cached state.
     */
    val instance get() = this

    fun showRewardedAd(
        activity: Activity?,
        screen: String,
        callback: IKShowRewardAdListener?,
        loadingsAdListener: IKLoadingsAdListener?
    ) {
        // The message is built only inside Logger2's block, so for screen "home" it reads
        // "showRewardedAd:screen=home start run".
        logAndRun("showRewardedAd") { screenStartLog(screen) }
        // The show runs in a coroutine, so this method returns before the ad is checked or shown.
        owner.launchWithSupervisorJob(Dispatchers.Main) {
            showByPriority(activity, callback, screen, loadingsAdListener)
        }
    }

    fun loadRewardedAd(
        activity: Activity?,
        screen: String?,
        callback: AdsCallback?
    ) {
        // For screen "home" this logs "showAds:home, start run"; a null screen is appended as
        // "null".
        logShowRun { withStartLog(screen) }
        // Set by the launched coroutine to the chosen ad, and cleared when loading fails.
        var loadedAd: IKSdkBaseLoadedAd? = null
        // Forwards the load result to the caller's callback
        val loadListener = object : AdLoadListener {
            override fun onAdLoadFail(error: IKAdError) {
                loadedAd = null
                callback?.onAdFail(error)
            }

            override fun onAdLoaded() {
                callback?.onLoaded()
            }
        }
        // A fresh list on each call, so entries from an earlier load never enter this ranking.
        val listPriority = ArrayList<SDKAdPriorityDto>()
        // Both listener callbacks are made inside loadByPriority, so they run on the Default
        // dispatcher, not on Main.
        owner.launchWithSupervisorJob(Dispatchers.Default) {
            loadedAd = loadByPriority(listPriority, callback, activity, screen, loadListener)
        }
    }

    /**
     * The last non-null reward config that fetchRewardDto found; it is returned when a later fetch
     * finds nothing.
     */
    private var rewardDto: IKSdkRewardDto? = null

    fun runWithLog(tag: String, block: () -> String) = logAndRun(tag, block)

    /**
     * Shows the loaded rewarded ad: [callback] first runs its loading step, then hears shown,
     * rewarded and dismissed (or the failure). The AdMob loader shows its ads here.
     */
    fun showRewardedAd(activity: Activity, screen: String, callback: AdsCallback) {
        // Main dispatcher because the shower works with the Activity.
        scope.launch(Dispatchers.Main) {
            // The availability check below happens only after awaitAdsEvent returns, so an ad that
            // finishes loading during that wait still counts.
            callback.awaitAdsEvent()
            val adMob = adMobLoader.value
            // Only the AdMob loader is checked; with no ad ready, the callback gets
            // NOT_VALID_ADS_TO_SHOW and the showing flag is left unchanged.
            if (!adMob.isAdsLoaded(false, 0)) {
                callback.onAdsShowFail(IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW))
                return@launch
            }
            // The flag is set before show() so it is already on when the shower starts.
            setRewardShowing(true)
            // Each show builds its listener with a new, empty Ref<Job?>.
            RewardedAdShower(adMob, RewardAdListener2(callback, Ref.ObjectRef<Job?>()), screen, activity).show()
        }
    }

    /** Shows the rewarded ad through the checks of [ShowRewardLoadingCoroutine]. */
    private suspend fun showByPriority(
        activity: Activity?,
        callback: IKShowRewardAdListener?,
        screen: String,
        loadingsAdListener: IKLoadingsAdListener?,
    ) {
        // A missing Activity fails at once with CONTEXT_NOT_VALID, and no loading step starts.
        if (activity == null) {
            callback?.onAdsShowFail(IKAdError(IKSdkErrorCode.CONTEXT_NOT_VALID))
            return
        }
        ShowRewardLoadingCoroutine(activity, callback, screen, loadingsAdListener).run()
    }

    /** Ranks the loaded ads of every network and takes the best one. */
    private suspend fun loadByPriority(
        listPriority: ArrayList<SDKAdPriorityDto>,
        callback: AdsCallback?,
        activity: Activity?,
        screen: String?,
        loadListener: AdLoadListener,
    ): IKSdkBaseLoadedAd? {
        // The order of networks only sets the order of entries in the list. Because maxByOrNull
        // keeps the first of equal maxima, an AdMob entry beats a FairBid entry with the same
        // showPriority.
        for (network in listOf(AdNetwork.AD_MOB, AdNetwork.AD_MANAGER, AdNetwork.AD_MAX, AdNetwork.AD_FAIR_BID)) {
            collectAdPriorities(listPriority, network, 0)
        }
        // If AdMob gives showPriority 3 and MAX gives 5, the MAX entry wins. An empty list gives
        // null, which falls to the else branch.
        val best = listPriority.maxByOrNull { it.showPriority }
        val source = when (best?.adNetwork) {
            AdNetwork.AD_MOB.value -> adMobLoader.value
            AdNetwork.AD_MANAGER.value -> adManagerLoader.value
            AdNetwork.AD_MAX.value -> adMaxLoader.value
            AdNetwork.AD_FAIR_BID.value -> fairBidLoader.value
            else -> null
        }
        // Null when no network had an entry, when the chosen MAX or FairBid loader is null, or
        // when nextAd has nothing.
        val ad = source?.nextAd(0)
        if (ad == null) loadListener.onAdLoadFail(IKAdError(IKSdkErrorCode.NOT_VALID_ADS_TO_SHOW)) else loadListener.onAdLoaded()
        return ad
    }

    /**
     * Loaders are created on first use and then reused for every later load, show and check.
     */
    private val adMobLoader = lazy { createAdMobLoader() }
    private val adManagerLoader = lazy { createAdManagerLoader() }
    private val adMaxLoader = lazy { createMaxLoader() }
    private val fairBidLoader = lazy { createFairBidLoader() }

    /**
     * If FairBid is not ready on first access, the null is cached and later readiness has no
     * effect.
     */
    private fun createFairBidLoader(): RewardedAdLoader? =
        if (FairBidInitializer.isReady()) RewardedAdLoader() else null

    private fun createAdManagerLoader(): AdManagerRewardedLoader {
        return AdManagerRewardedLoader()
    }

    /**
     * Like FairBid, this is decided once. When MaxMediationState is disabled on first access, the MAX
     * source stays null.
     */
    private fun createMaxLoader(): MaxRewardedAdapter? =
        if (MaxMediationState.isEnabled()) MaxRewardedAdapter() else null

    private fun createAdMobLoader(): AdMobRewardedLoader {
        return AdMobRewardedLoader()
    }

    private val adFormat: IKAdFormat = IKAdFormat.REWARD

    override fun getAdFormat(): IKAdFormat {
        return adFormat
    }

    override fun getAdManagerSource(): AdEventTracker {
        return adManagerLoader.value
    }

    /**
     * Null when MAX mediation was disabled at first access.
     */
    override fun getMaxSource(): AdEventTracker? {
        return adMaxLoader.value
    }

    override fun getAdMobSource(): AdEventTracker {
        return adMobLoader.value
    }

    /**
     * Null when FairBid was not ready at first access.
     */
    override fun getFairBidSource(): AdEventTracker? {
        return fairBidLoader.value
    }

    /**
     * Checks the loaders in order and stops at the first one that reports a loaded ad; a null
     * loader counts as not loaded.
     */
    suspend fun canReload(isPreload: Boolean): Boolean {
        if (adMobLoader.value.isAdsLoaded(false, 8)) return true
        if (adManagerLoader.value.isAdsLoaded(false, 8)) return true
        if (adMaxLoader.value?.isAdsLoaded(false, 8) == true) return true
        if (fairBidLoader.value?.isAdsLoaded(false, 8) == true) return true
        return false
    }

    /**
     * The loaders are called one after another, and each call finishes before the next starts; a
     * null MAX loader is skipped.
     */
    suspend fun preloadAll() {
        adMobLoader.value.canReload()
        adManagerLoader.value.canReload()
        adMaxLoader.value?.canReload()
    }

    /* ======================= persisted data ======================= */

    override suspend fun fetchRewardDto(): IKSdkRewardDto? {
        val dao = AdDataRepository
        val attempts = 4

        // Makes up to 4 reads with 500 ms between them. The delay also follows the last empty
        // read, so the worst case waits about 2000 ms before falling back to the cached rewardDto.
        repeat(attempts) {
            dao.getReward()?.let { value ->
                rewardDto = value
                // A non-local return out of the inline repeat, so a non-null result is cached and
                // returned at once.
                return value
            }
            delay(500L)
        }

        return rewardDto
    }

    /* ======================= logging helpers ======================= */

    private fun logShowRun(block: () -> String) {
        Logger2.logSdk("IKRewardC") { withShowLog("showAds", block) }
    }

    private fun withShowLog(tag: String, block: () -> String): String {
        return buildString {
            append(tag)
            append(":")
            append(block())
        }
    }

    private fun withStartLog(screen: String?): String {
        return buildString {
            append(screen)
            append(", start run")
        }
    }

    private fun screenStartLog(screen: String): String {
        return "screen=$screen start run"
    }

    /**
     * Uses the same tag as logShowRun, so both kinds of line appear under "IKRewardC".
     */
    fun logAndRun(tag: String, block: () -> String) {
        Logger2.logSdk("IKRewardC") { withLog(tag, block) }
    }

    private fun withLog(tag: String, block: () -> String): String {
        return buildString {
            append(tag)
            append(":")
            append(block())
        }
    }

    internal suspend fun collectAdPriorities(
        listPriority: ArrayList<SDKAdPriorityDto>,
        source: AdNetwork,
        priority: Int
    ) {
        // Networks outside the four, and null loaders, yield null, which orEmpty turns into no
        // entries.
        val ads = when (source) {
            AdNetwork.AD_MANAGER -> adManagerLoader.value.loadAd(false, priority)
            AdNetwork.AD_MOB -> adMobLoader.value.loadAd(false, priority)
            AdNetwork.AD_MAX -> adMaxLoader.value?.loadAd(false, priority)
            AdNetwork.AD_FAIR_BID -> fairBidLoader.value?.loadAd(false, priority)
            else -> null
        }

        // Adds one entry per loaded ad, stored under source.value so loadByPriority can map the
        // winning entry back to its loader.
        ads.orEmpty().forEach { ad: IKSdkBaseLoadedAd ->
            listPriority.add(
                SDKAdPriorityDto(
                    adNetwork = source.value,
                    adPriority = ad.adPriority,
                    showPriority = ad.showPriority
                )
            )
        }
    }

    override suspend fun initAdapter() {
        AdConfigCache.splashConfigCache
        // initAdapter suspends until BannerConfigLoader.load finishes on the Default dispatcher.
        withContext(Dispatchers.Default) { BannerConfigLoader.load() }
    }
}
