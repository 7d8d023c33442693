/*
 * Starts a priority-ordered load of an adapter's units for a network loader. A null adapter fails
 * at once, on the calling thread, with NO_DATA_TO_LOAD_AD. Otherwise a coroutine in the given
 * scope runs PriorityLoadAdsTask over the adapter's ad data, and a null list is taken as empty.
 */
package com.dortalor.sdk.ik_sdk.loader

import com.dortalor.android.sdk.data.dto.pub.IKAdError
import com.dortalor.android.sdk.data.dto.sdk.IKSdkErrorCode
import com.dortalor.android.sdk.data.dto.sdk.data.IKAdapterDto
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import com.dortalor.android.sdk.data.dto.AdNetwork

/** A network loader of the full-screen formats whose settings come from remote config. */
abstract class RemoteAdSource(adNetwork: AdNetwork) : AdEventTracker(adNetwork) {
    @JvmName("networkNameOfSource")
    fun getNetworkName(): String = adNetwork

    /** Loads the units of an adapter by priority until one gives an ad. */
    open fun loadAd(coroutineScope: CoroutineScope, dto: IKAdapterDto?, listener: AdLoadListener?) {
        if (dto == null) {
            listener?.onAdLoadFail(IKAdError(IKSdkErrorCode.NO_DATA_TO_LOAD_AD))
            return
        }
        coroutineScope.launch {
            // A null listener ends the coroutine before the task is built, so nothing loads when
            // no one would hear the result.
            PriorityLoadAdsTask(dto.adData.orEmpty(), this@RemoteAdSource, listener ?: return@launch, coroutineScope,
                placement, 0, false).run()
        }
    }
}
