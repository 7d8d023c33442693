package com.dortalor.sdk.ik_sdk.remoteconfig

import com.dortalor.sdk.ik_sdk.prefs.writePrefBoolean
import com.dortalor.sdk.ik_sdk.prefs.writePrefString
import com.dortalor.sdk.ik_sdk.util.toLogString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import org.json.JSONObject

class ConfigLoader(private val config : JSONObject?) {
    open suspend fun load(){
        // coroutineScope makes load() return only after every child finishes, including the
        // un-awaited audio icon job; a failure in any child cancels the rest and is rethrown here.
        coroutineScope {
            val openInit = async { OpenInit(config) }
            val interDataLoader = async { InterDataLoader(config) }
            val rewardInit = async { RewardInit(config) }
            val rewardInterInit = async { RewardInterInit(config) }
            val nativeDataLoader = async { NativeDataLoader(config) }
            val bannerLoader = async { SdkBannerLoader(config) }
            val defaultLoader = async { DefaultConfigLoader(config) }
            val firstAdLoader = async { FirstAdLoader(config) }
            val interConfigLoader = async { InterConfigLoader(config) }
            val rewardConfigLoader = async { RewardConfigLoader(config) }
            val openConfigLoader = async { OpenConfigJob(config) }
            val widgetConfigLoader = async { WidgetConfigLoader(config) }
            val hp5ConfigLoader = async { Hp5ConfigLoader(config) }
            // This job and the other two on Dispatchers.Default leave the caller's thread; the
            // rest run on the caller's dispatcher.
            val relayLoader = async(Dispatchers.Default) { UserBillingLoader(config) }
            val nclConfigLoader = async { NclConfigJob(config) }
            // getBoolean throws on a missing or non-boolean key, so nothing is written then; a
            // null config writes false.
            runCatching { writePrefBoolean("enable_loadingNCL", config?.getBoolean("enable_loadingNCL") ?: false) }
            val otherConfigLoader = async(Dispatchers.Default) { OtherConfigLoader(config) }
            val mediationConfigLoader = async(Dispatchers.Default) { MediationConfigLoader(config) }
            runCatching {
                // getString throws on a missing key, which skips both the log and the write; a
                // null config yields an empty string, logs false and writes nothing.
                val maxMediationConfig = config?.getString("max_mediation_config").orEmpty()
                RemoteConfigRepository.logLazy("getDefaultXml") {
                    "configMap=" + toLogString(maxMediationConfig.length > 0)
                }
                // Only persist a mediation config that has content
                if (maxMediationConfig.isNotBlank()) {
                    writePrefString("aws_mediation_config", maxMediationConfig)
                }
            }
            val sdkBannerInlineLoader = async{ SdkBannerInlineLoader(config)}
            val sdkBannerCollapseLoader = async{ SdkBannerCollapseLoader(config)}
            val nativeFullScreenInit = async{ NativeFullScreenInit(config)}
            val audioIconConfigLoader = async{ AudioIconConfigLoader(config)}
            val sdkBannerCollapseCustomLoader = async { SdkBannerCollapseCustomLoader(config) }
            // Awaiting in this order does not change when the jobs run, since all were started
            // above.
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
            // Runs after all awaited jobs complete, but AudioIconConfigLoader is never awaited and
            // may still be running here.
            dome()
        }
    }
    private fun dome(){
        RemoteConfigRepository.logLazy("getDefaultXml") {
            "on dome"
        }
    }
}
