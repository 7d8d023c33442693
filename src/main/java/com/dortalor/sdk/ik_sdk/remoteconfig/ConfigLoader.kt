/*
 * Applies one remote config JSON object by starting many config loaders concurrently inside a
 * single coroutineScope, giving each the same possibly null object. Two values are written to
 * prefs inline between launches, each wrapped in runCatching so a missing or mistyped key skips
 * only that write. The loader jobs are then awaited in turn before a final log line. A failing
 * child cancels its siblings, and the exception leaves load.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import com.dortalor.sdk.ik_sdk.prefs.WritePrefBoolean
import com.dortalor.sdk.ik_sdk.prefs.WritePrefString
import com.dortalor.sdk.ik_sdk.bootstrap.ConditionEvaluator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.json.JSONObject

class ConfigLoader(private val config : JSONObject?) {
    open suspend fun load(){
        coroutineScope {
            // Each async starts at once on the caller's dispatcher unless one is passed, so the
            // loaders run concurrently and must not depend on each other's order.
            val openInit = async { OpenInit(config)() }
            val interDataLoader = async { InterDataLoader(config).load() }
            val rewardInit = async { RewardInit(config)() }
            val rewardInterInit = async { RewardInterInit(config)() }
            val nativeDataLoader = async { NativeDataLoader(config).load() }
            val bannerLoader = async { SdkBannerLoader(config).load() }
            val defaultLoader = async { DefaultConfigLoader(config)() }
            val firstAdLoader = async { FirstAdLoader(config).load() }
            val interConfigLoader = async { InterConfigLoader(config)() }
            val rewardConfigLoader = async { RewardConfigLoader(config).load() }
            val openConfigLoader = async { OpenConfigJob(config).run() }
            val widgetConfigLoader = async { WidgetConfigLoader(config).load() }
            val hp5ConfigLoader = async { Hp5ConfigLoader(config)() }
            // This job and the two other Dispatchers.Default jobs run on the shared background
            // pool rather than on the caller's dispatcher.
            val relayLoader = async(Dispatchers.Default) { UserBillingLoader(config)() }
            val nclConfigLoader = async { NclConfigJob(config).run() }
            // With a null config, false is written; a missing or non-boolean key makes getBoolean
            // throw, so nothing is written.
            runCatching { WritePrefBoolean("enable_loadingNCL", config?.getBoolean("enable_loadingNCL") ?: false) }
            val otherConfigLoader = async(Dispatchers.Default) { OtherConfigLoader(config)() }
            val mediationConfigLoader = async(Dispatchers.Default) { MediationConfigLoader(config)() }
            runCatching {
                // orEmpty only covers a null config; an absent key makes getString throw, which
                // skips both the log and the write.
                val maxMediationConfig = config?.getString("max_mediation_config").orEmpty()
                RemoteConfigRepository.log("getDefaultXml") {
                    "configMap=" + ConditionEvaluator.describeFilled(maxMediationConfig.length > 0)
                }
                // Only persist a mediation config that has content
                if (maxMediationConfig.isNotBlank()) {
                    WritePrefString("aws_mediation_config", maxMediationConfig)
                }
            }
            val sdkBannerInlineLoader = async{ SdkBannerInlineLoader(config).load() }
            val sdkBannerCollapseLoader = async{ SdkBannerCollapseLoader(config).load() }
            val nativeFullScreenInit = async{ NativeFullScreenInit(config)() }
            val audioIconConfigLoader = async{ AudioIconConfigLoader(config)() }
            val sdkBannerCollapseCustomLoader = async { SdkBannerCollapseCustomLoader(config).load() }
            // Awaiting order does not change when the jobs run or finish, since all of them were
            // started above.
            defaultLoader.await()
            relayLoader.await()
            otherConfigLoader.await()
            mediationConfigLoader.await()
            openInit.await()
            interDataLoader.await()
            rewardInit.await()
            nativeDataLoader.await()
            bannerLoader.await()
            firstAdLoader.await()
            interConfigLoader.await()
            openConfigLoader.await()
            rewardConfigLoader.await()
            widgetConfigLoader.await()
            hp5ConfigLoader.await()
            nclConfigLoader.await()
            sdkBannerInlineLoader.await()
            sdkBannerCollapseLoader.await()
            nativeFullScreenInit.await()
            sdkBannerCollapseCustomLoader.await()
            rewardInterInit.await()
            // Reached only after every awaited job has finished; coroutineScope still returns only
            // once all children complete, the audio icon job included.
            dome()
        }
    }
    /**
     * Logs a completion marker under the same tag as the mediation config log.
     */
    private fun dome(){
        RemoteConfigRepository.log("getDefaultXml") {
            "on dome"
        }
    }
}
