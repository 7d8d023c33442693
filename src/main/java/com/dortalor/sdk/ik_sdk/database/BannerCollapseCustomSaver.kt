/*
 * Replaces the saved banner-collapse custom config: it caches the dto in memory with a timestamp,
 * clears the stored rows, then inserts the dto.
 */
package com.dortalor.sdk.ik_sdk.database

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerCollapseCustomDto

import kotlinx.coroutines.CoroutineScope

internal class BannerCollapseCustomSaver(private val dto: IKSdkBannerCollapseCustomDto) {
    suspend operator fun invoke(scope: CoroutineScope): Result<Unit?> {
        // Keep an in-memory copy stamped with the save time before replacing the stored one.
        runCatching {
            ThrottledCache.lastFetchCache = System.currentTimeMillis() to dto
        }
        // A failed delete is ignored, so the insert still runs against whatever rows remain.
        runCatching {
            AdDataRepository.getDao()?.deleteAllSDKBannerCollapseCustom()
        }
        // Only the insert decides the result: a thrown insert becomes a failure, and a null dao
        // gives success with null.
        return runCatching {
            AdDataRepository.getDao()?.insertSDKBannerCollapseCustom(dto)
        }
    }
}
