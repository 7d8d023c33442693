/*
 * Sets the rewarded format's type and key for a network adapter and loads its units in priority
 * order, as RemoteAdSource does. The key joins the type and the network name, so a network named
 * admob gets "reward_admob".
 */
package com.dortalor.sdk.ik_sdk.rewarded

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import com.dortalor.sdk.ik_sdk.loader.RemoteAdSource
import com.dortalor.sdk.ik_sdk.loader.PriorityLoadAdsTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Base of the rewarded network adapters: loads an adapter's units by priority. */
abstract class RewardedAdapter(adNetwork: AdNetwork) : RemoteAdSource(adNetwork) {

    override val adType: String get() = "reward"

    override fun getKey(): String = "${adType}_${getNetworkName()}"

    /**
     * A null adapter fails at once with NO_DATA_TO_LOAD_AD. A null ad list is loaded as empty, and
     * a null listener ends the coroutine before any load.
     */
    override fun loadAd(coroutineScope: CoroutineScope, dto: IKAdapterDto?, listener: AdLoadListener?) {
        if (dto == null) {
            listener?.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
            return
        }
        coroutineScope.launch {
            PriorityLoadAdsTask(dto.adData.orEmpty(), this@RewardedAdapter, listener ?: return@launch, coroutineScope,
                placement, 0, false).run()
        }
    }
}
