/*
 * Applies the latest remote config by launching parallel coroutines in the caller's scope: a
 * consent request, config saving, ad loaders, purchase, version and threshold syncs, and other
 * settings. A call made within 30 seconds of the previous fetch skips this work and only signals
 * completion after a short pause. A few values are written to preferences inline on the IO
 * dispatcher. The completion callback fires before the ad loader jobs are awaited.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import com.dortalor.sdk.ik_sdk.config.AdConfigCache
import com.dortalor.sdk.ik_sdk.prefs.WritePrefBoolean
import com.dortalor.sdk.ik_sdk.prefs.WritePrefString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class RemoteConfigLoader2(private val onComplete: (() -> Unit)?) {

    suspend fun CoroutineScope.load() {
        // If reading the value throws, the assignment is skipped and the previous sdkVersion
        // stays.
        runCatching {
            AdConfigCache.sdkVersion =
                RemoteConfigRepository.remoteConfig.value?.getString("update_app_config")
                    ?: ""
        }
        // Started before the throttle check, so the consent request runs even on the early-return
        // path, where it is left running in the caller's scope unawaited.
        val cmpRequest = async(Dispatchers.Default) {
            CmpConfigRequest()()
        }
        // Skip a new fetch when the config was requested less than 30 seconds ago
        if (System.currentTimeMillis() - RemoteConfigRepository.lastTimeGetConfig < 30_000) {
            RemoteConfigRepository.log("getDataRemoteConfig") {"LastTimeGetConfig block"}
            delay(500)
            onComplete?.invoke()
            return
        } else {
            // Stamped before the work starts, so a second call during this load is also throttled.
            RemoteConfigRepository.lastTimeGetConfig = System.currentTimeMillis()
        }

        val saverJob = async(Dispatchers.Default) {
            RemoteConfigSaver().save()
        }

        // Ad loader jobs run on the scope's own dispatcher, unlike the Default-dispatched config
        // jobs.
        val interJob = async {
            InterstitialLoader().load()
        }
        val rewardJob = async {
            ProdRewardLoader().load()
        }
        val openJob = async {
            AppOpenLoader().load()
        }
        val nativeAndBannerJob = async {
            ProdWidgetLoader().load()
        }
        val hp5Job = async {
            Hp5Loader().load()
        }
        val yearlyLtvJob = async(Dispatchers.Default) {
            PurchaseIgnoreSync.run()
        }
        runCatching {
            withContext(Dispatchers.IO) {
                WritePrefBoolean(
                    "enable_loadingNCL",
                    RemoteConfigRepository.remoteConfig.value?.getBoolean("enable_loadingNCL") == true
                )
            }
        }
        val otherSettingJob = async(Dispatchers.Default) {
            OtherConfigLoader2()()
        }
        val cacheJob = async(Dispatchers.Default) {
            CacheConfigSaver().load()
        }
        val sdkVersionJob = async(Dispatchers.Default) {
            RemoteVersionSync.run()
        }
        runCatching {
            RemoteConfigRepository.remoteConfig.value?.getString("max_mediation_config")
                ?.takeIf {
                    // Blank or missing values leave the stored preference untouched.
                    it.isNotBlank()
                }?.also {
                    withContext(Dispatchers.IO) {
                        WritePrefString("aws_mediation_config", it)
                    }
                }
        }
        val tHsJob = async {
            ThresholdConfigSync.run()
        }
        cmpRequest.await()
        sdkVersionJob.await()
        saverJob.await()
        yearlyLtvJob.await()
        otherSettingJob.await()
        // Invoked after the config jobs, so callers can proceed without waiting for ad loading.
        onComplete?.invoke()
        cacheJob.await()
        tHsJob.await()
        interJob.await()
        openJob.await()
        rewardJob.await()
        nativeAndBannerJob.await()
        hp5Job.await()
        RemoteConfigRepository.log("getDataRemoteConfig") { "on done" }
    }

}
