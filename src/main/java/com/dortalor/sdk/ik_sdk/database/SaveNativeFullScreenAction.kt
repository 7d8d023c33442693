/*
 * Stores the native fullscreen DTO with the current time in ThrottledCache.adInfoCache, then
 * clears and refills its DAO table. Each step runs in its own runCatching, so an earlier failure
 * does not stop later steps.
 */
package com.dortalor.sdk.ik_sdk.database

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkNativeFullScreenDto
import kotlinx.coroutines.CoroutineScope

/**
 * Lưu native fullscreen ad data vào cache và database.
 */
internal class SaveNativeFullScreenAction(private val dto: IKSdkNativeFullScreenDto) {
    suspend operator fun invoke(scope: CoroutineScope): Result<Unit?> {
        runCatching {
            ThrottledCache.adInfoCache = Pair(System.currentTimeMillis(), dto)
        }
        runCatching {
            AdDataRepository.getDao()?.deleteAllSDKNativeFullScreen()
        }
        // Only the insert's outcome is returned, and a missing DAO gives success with null.
        return runCatching {
            AdDataRepository.getDao()?.insertSDKNativeFullScreen(dto)
        }
    }
}
