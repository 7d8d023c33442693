/*
 * Loads every enabled adapter configured for one ad label in parallel and reports one combined
 * result to the callback. After the premium check it waits for AdEventHub, reads its config, and
 * filters and orders the adapters. It then runs one AdapterLoadCoroutine per adapter as a child of
 * the receiver scope, all sharing one AtomicInteger. Once every adapter has finished, that count
 * decides between onAdLoaded and a NO_AD_FROM_SERVER failure.
 */
package com.dortalor.sdk.ik_sdk.ads4

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.sdk.ik_sdk.bootstrap.PremiumChecker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import java.util.concurrent.atomic.AtomicInteger

internal class AdLoadCoroutine(
    private val callback: LoadLabelListener,
    private val adLabel: String
) {

    suspend fun CoroutineScope.execute() {
        // A false result is reported as a premium user and nothing is loaded
        if (!PremiumChecker.isPremium()) {
            callback.onAdLoadFail(IKAdError(IKSdkErrorCode.USER_PREMIUM))
            return
        }

        AdEventHub.awaitReady()
        // A null config ends the load silently: the callback hears neither success nor failure.
        val config = AdEventHub.sdkConfig ?: return

        val filteredAdapters = config.adapters
            ?.filter { it.enable && it.label == adLabel }
            ?.sortedWith(ShowPriorityDescReverseComparator())

        // Covers both a null adapter list and a list with no enabled entry for this label.
        if (filteredAdapters.isNullOrEmpty()) {
            callback.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
            return
        }

        val successCount = AtomicInteger(0)
        filteredAdapters
            .map { dto ->
                async {
                    AdapterLoadCoroutine(
                        adLabel = adLabel,
                        dto = dto,
                        scope = this@execute,
                        successCount = successCount
                    ).execute()
                }
            }
            .awaitAll()

        // One success is enough: with three adapters and one success, onAdLoaded is called.
        if (successCount.get() > 0) {
            callback.onAdLoaded()
            AdEventHub.registerLabel("loadAdLabel") { loadedLabel(adLabel) }
        } else {
            callback.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_AD_FROM_SERVER))
            AdEventHub.registerLabel("loadAdLabel") { loadFailLabel(adLabel) }
        }
    }

    private companion object {
        fun loadedLabel(adLabel: String): String {
            return "$adLabel, loaded"
        }

        fun loadFailLabel(adLabel: String): String {
            return "$adLabel, load fail"
        }
    }
}
