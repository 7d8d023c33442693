/*
 * Stores the open DTO with the current time in ThrottledCache.rewardedCache, then calls
 * deleteAllSDKOpen and insertSDKOpen. Each step is isolated by runCatching.
 */
package com.dortalor.sdk.ik_sdk.database

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkOpenDto
import kotlinx.coroutines.CoroutineScope

/**
 * Lưu open ad data vào cache và database.
 */
internal class SaveOpenAction(private val dto: IKSdkOpenDto) {
    suspend operator fun invoke(scope: CoroutineScope): Result<Unit?> {
        runCatching {
            ThrottledCache.rewardedCache = Pair(System.currentTimeMillis(), dto)
        }
        runCatching {
            AdDataRepository.getDao()?.deleteAllSDKOpen()
        }
        // Only this insert's result is returned; a null DAO yields success(null).
        return runCatching {
            AdDataRepository.getDao()?.insertSDKOpen(dto)
        }
    }
}
