package com.dortalor.sdk.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkBaseLoadedAd
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdUnitDto
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Semaphore
import java.util.concurrent.atomic.AtomicInteger

/**
 * Coroutine tải quảng cáo theo chiến lược "priority":
 * - Lọc các adUnit hợp lệ (có adPriority và chưa có ad cùng priority trong danh sách)
 * - Sắp xếp bằng AdPriorityComparator rồi tải, số lượng đồng thời giới hạn bằng semaphore
 * - Sử dụng PriorityAdLoadCallback để đếm và quyết định khi nào để callback thành công/thất bại
 */
internal class PriorityLoadCoroutine(
    private val dtos: List<IKAdUnitDto>,
    private val adManager: AdEventTracker,
    private val listener: AdLoadListener,
    private val maxConcurrency: Int,
    private val scope: CoroutineScope,
    private val scriptName: String,
    private val loadMode: Int,
    private val sequential: Boolean,
    private val completedCount: AtomicInteger
) {
    suspend fun run() {
        // Units without adPriority are dropped before sorting, so the comparator never receives a
        // null priority.
        val prioritized = dtos.filter { dto ->
            dto.adPriority != null
        }.sortedWith(AdPriorityComparator())

        // A unit is skipped when filterAds finds an ad with the same priority already in
        // adManager.ads. A null result means there is no match.
        val valid = prioritized.filter { dto ->
            adManager.filterAds(adManager.ads, adManager.mutex, matchPriority(dto)).isEmpty()
        }

        // This count is passed to every callback, and completedCount must reach exactly this value
        // before the final outcome is reported.
        val expectedCount = valid.size
        if (expectedCount == 0) {
            adManager.log("FP empty")
            // When no unit is left to load, the request fails at once and no callback is created.
            listener.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_SCREEN_ID_AD))
            return
        }

        // A zero or negative limit falls back to 10 permits.
        val normConcurrency = if (maxConcurrency <= 0) 10 else maxConcurrency
        val semaphore = Semaphore(normConcurrency)

        var i = 0
        while (i < expectedCount) {
            val dto = valid[i]
            // The permit is held only while loadAdUnit is called, and the finally block releases
            // it even if that call throws.
            semaphore.acquire()
            try {
                adManager.loadAdUnit(scope, dto, scriptName, null, loadMode, sequential,
                    PriorityAdLoadCallback(completedCount, expectedCount, adManager, listener, dto, scope))
            } finally {
                semaphore.release()
            }
            i++
        }
    }
    private fun matchPriority(dto: IKAdUnitDto) = { ad: IKSdkBaseLoadedAd ->
        dto.adPriority != null && ad.adPriority == dto.adPriority
    }
}
