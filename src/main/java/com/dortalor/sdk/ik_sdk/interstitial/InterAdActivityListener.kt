/*
 * Reacts to a widget ad shown by IkmInterAdActivity. A failure marks the label with " (X) ", reads
 * the stored interstitial config on Dispatchers.Default and picks the first enabled PlayGap
 * adapter with a non-blank app key. That key initializes PlayGap, and the main-thread part then
 * loads native placement ik_native_ct_it_pg with an InterAdEventListener, which finishes the
 * activity once that ad shows or closes. A success only hides the loading view.
 */
package com.dortalor.sdk.ik_sdk.interstitial

import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.dortalor.android.sdk.R
import com.dortalor.android.sdk.activity.IkmInterAdActivity
import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkInterDto
import com.dortalor.android.sdk.listener.pub.IKShowWidgetAdListener
import com.dortalor.sdk.ik_sdk.ads4.AdConfigLoader
import com.dortalor.sdk.ik_sdk.database.AdDataRepository
import com.dortalor.sdk.ik_sdk.playgap.PlayGapInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class InterAdActivityListener(
    private val activity: IkmInterAdActivity,
    private val label: TextView?,
) : IKShowWidgetAdListener {
    override fun onAdShowFail(error: IKAdError) {
        label?.text = " (X) "
        // Fall back to a PlayGap native ad when one is configured; otherwise stop the timer.
        activity.lifecycleScope.launch(SupervisorJob()) {
            // Holds the config outside the Default block so the later main-thread check sees the
            // same value; it stays null when nothing is stored.
            var dtoRef: IKSdkInterDto? = null
            withContext(Dispatchers.Default) {
                val dto = AdDataRepository.getInter()
                if (dto != null) {
                    dtoRef = dto
                }
                val playgDto: IKAdapterDto? = dtoRef?.adapters?.firstOrNull {
                    it.enable && it.adNetwork == AdNetwork.PLAYGAP.value
                }
                if (playgDto != null && !playgDto.appKey.isNullOrBlank()) {
                    PlayGapInitializer.initialize(playgDto.appKey.orEmpty())
                } else {
                    runCatching { activity.timerOut?.cancel() }
                    activity.isWaitingFallback = false
                }
            }
            // Same search on the same dtoRef as above, so this takes the same branch, and the
            // timer cancel and flag reset run once in each block.
            val playgDto: IKAdapterDto? = dtoRef?.adapters?.firstOrNull {
                it.enable && it.adNetwork == AdNetwork.PLAYGAP.value
            }
            if (playgDto != null && !playgDto.appKey.isNullOrBlank()) {
                // When AdConfigLoader.native is null, no ad loads, and the timer is not cancelled
                // here.
                val nativeLoader = AdConfigLoader.native
                nativeLoader?.loadAd(
                    activity.lifecycleScope,
                    activity,
                    "ik_native_ct_it_pg",
                    InterAdEventListener(activity)
                )
            } else {
                runCatching { activity.timerOut?.cancel() }
                activity.isWaitingFallback = false
            }
        }
    }

    override fun onAdShowed() {
        activity.findViewById<View?>(R.id.interAd_loadingAds)?.visibility = View.GONE
    }
}
