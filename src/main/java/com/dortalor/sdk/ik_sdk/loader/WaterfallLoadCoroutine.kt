package com.dortalor.sdk.ik_sdk.loader

import android.content.Context
import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import com.dortalor.sdk.ik_sdk.model.LoadStrategy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

/**
 * Coroutine tải theo chiến lược waterfall:
 * - Nếu enablePreload = true: gọi preload
 * - Nếu không: lấy adData, tìm adUnit có priority cao nhất và tải một lần duy nhất
 * - Kết quả được chuyển tới listener đang giữ trong listenerRef
 */
internal class WaterfallLoadCoroutine(
    private val adapter: IKAdapterDto,
    private val adManager: AdEventTracker,
    private val scope: CoroutineScope,
    private val listenerRef: Ref.ObjectRef<AdLoadListener?>,
    private val context: Context
) {
    suspend fun run() {
        // When preload is enabled, adData is not checked here, and preload reports through the
        // same ref.
        if (adapter.enablePreload == true) {
            adManager.preload(scope, adapter, RefAdLoadListener(listenerRef))
            return
        }
        val ads = adapter.adData
        if (ads.isNullOrEmpty()) {
            // Null or empty adData fails immediately and clears the ref, so the listener is not
            // called again.
            listenerRef.element?.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_SCREEN_ID_AD))
            listenerRef.element = null
            return
        }
        adManager.log("loadWFAd s=${ads.size}")
        val finder = HighestPriorityAdFinder(adapter)
        val dto = withContext(Dispatchers.Default) { finder.find() }
        if (dto != null) {
            // showPriority defaults to 0 when it is unset.
            val priority = adapter.showPriority ?: 0
            // The load value is always sequential, normal and in-app here, whichever unit was
            // chosen.
            val loadVal = AdScriptName.getLoadValue(
                LoadStrategy.SEQUENTIALLY,
                AdScriptName.AdType.NORMAL,
                AdScriptName.Flow.IN_APP
            )
            // When find returns null, nothing is loaded and the listener is never notified.
            adManager.loadAd(scope, dto, priority, loadVal, RefAdNetworkCallback(listenerRef))
        }
    }
}
