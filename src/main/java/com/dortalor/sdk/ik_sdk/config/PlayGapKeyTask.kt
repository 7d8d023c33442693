/*
 * On the Default dispatcher, reads the inter config from the owner's repository. If it has an
 * enabled PlayGap adapter with a non-blank app key, PlayGap is started with that key.
 */
package com.dortalor.sdk.ik_sdk.config

import com.dortalor.android.sdk.IKSdkController

import com.dortalor.android.sdk.data.dto.AdNetwork
import com.dortalor.sdk.ik_sdk.playgap.PlayGapInitializer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal class PlayGapKeyTask(private val owner: IKSdkController) : PlayGapKeyUseCase {
    override suspend operator fun invoke() {
        withContext(Dispatchers.Default) {
        // Up to three attempts, one second apart, until the inter config is available
        val inter = owner.mRepository?.getInter()
            ?: delay(1000).let {
                owner.mRepository?.getInter()
            }
            ?: delay(1000).let {
                owner.mRepository?.getInter()
            }
        
        // Only the first enabled PlayGap adapter is considered. If its key is blank, nothing
        // starts, even when a later entry has a key.
        inter?.adapters?.find { 
            it.enable && it.adNetwork == AdNetwork.PLAYGAP.value 
        }?.let { adapter ->
            if (!adapter.appKey.isNullOrBlank()) {
                PlayGapInitializer.start(adapter.appKey ?: "")
            }
        }
        }
    }
}
