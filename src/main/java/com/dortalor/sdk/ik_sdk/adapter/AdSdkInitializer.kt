/*
 * Refreshes the stored mediation config, then walks MediationConfigHolder.mediationConfigs and
 * starts each ad SDK whose entry name matches: "aps" registers APS with the entry's app key, and
 * "bigo" builds a Bigo AdConfig and initializes that SDK. Each SDK start has its own catch, so one
 * failing entry does not stop the entries after it.
 */
package com.dortalor.sdk.ik_sdk.adapter

import android.content.Context
import com.amazon.device.ads.AdRegistration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sg.bigo.ads.BigoAdSdk
import sg.bigo.ads.api.AdConfig

/**
 * Initialize third-party ad SDKs (APS, Bigo), using mediation config.
 */
suspend fun initAdSdks(context: Context) {
    // Awaited before the loop because the loop reads the list this call stores.
    withContext(Dispatchers.Default) {
        fetchMaxConfig()
    }
    try {
        val config = MediationConfigHolder
        if (config.mediationConfigs != null) {
            config.mediationConfigs?.iterator()?.let {
                while (it.hasNext()) {
                    val mediationConfig = it.next()
                    if (mediationConfig.name == "aps") {
                        // Initialize APS with the app key from mediation config.
                        try {
                            // A null appKey skips APS registration entirely.
                            mediationConfig.appKey?.let { appKey ->
                                AdRegistration.getInstance(appKey, context)
                            }
                        } catch (e: Throwable) {
                            // Ignored.
                        }
                    } else if (mediationConfig.name == "bigo") {
                        // Initialize Bigo SDK with app ID from mediation config.
                        try {
                            val builder = AdConfig.Builder()
                            // When appKey is null, Bigo is still initialized, with no app ID set.
                            mediationConfig.appKey?.let { builder.setAppId(it.trim()) }
                            val adConfig = builder.build()
                            // The empty trailing lambda drops the completion callback.
                            BigoAdSdk.initialize(
                                context,
                                adConfig
                            ) {}
                        } catch (e: Throwable) {
                            // Ignored.
                        }
                    }
                }
            }
        }
    } catch (e: Throwable) {
        // Ignored.
    }
}
