/*
 * Stores the reward inter DTO with the current time in ThrottledCache.bannerCache, then calls
 * deleteAllSDKRewardInter before insertSDKRewardInter. Each step is isolated by runCatching.
 */
package com.dortalor.sdk.ik_sdk.database

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkRewardInterDto
import kotlinx.coroutines.CoroutineScope

/**
 * Lưu reward inter ad data vào cache và database.
 */
internal class SaveRewardInterAction(private val dto: IKSdkRewardInterDto) {
    suspend operator fun invoke(scope: CoroutineScope): Result<Unit?> {
        runCatching {
            ThrottledCache.bannerCache = Pair(System.currentTimeMillis(), dto)
        }
        runCatching {
            AdDataRepository.getDao()?.deleteAllSDKRewardInter()
        }
        // Only the insert's outcome is returned; failures from the earlier steps are dropped.
        return runCatching {
            AdDataRepository.getDao()?.insertSDKRewardInter(dto)
        }
    }
}
