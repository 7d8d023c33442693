/*
 * Stores the reward DTO with the current time in ThrottledCache.backupCache, then calls
 * deleteAllSDKReward and insertSDKReward. Each step is isolated by runCatching.
 */
package com.dortalor.sdk.ik_sdk.database

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkRewardDto
import kotlinx.coroutines.CoroutineScope

/**
 * Lưu reward ad data vào cache và database.
 */
internal class SaveRewardAction(private val dto: IKSdkRewardDto) {
    suspend operator fun invoke(scope: CoroutineScope): Result<Unit?> {
        runCatching {
            ThrottledCache.backupCache = Pair(System.currentTimeMillis(), dto)
        }
        runCatching {
            AdDataRepository.getDao()?.deleteAllSDKReward()
        }
        // Only this insert's result is returned; a null DAO yields success(null).
        return runCatching {
            AdDataRepository.getDao()?.insertSDKReward(dto)
        }
    }
}
