package com.dortalor.sdk.ik_sdk.database

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerDto

import kotlinx.coroutines.CoroutineScope

internal class BannerSaver(private val dto: IKSdkBannerDto) {
    suspend operator fun invoke(scope: CoroutineScope): Result<Unit?> {
        // Keep an in-memory copy stamped with the save time before replacing the stored one.
        runCatching {
            ThrottledCache.nativeCache = System.currentTimeMillis() to dto
        }
        // The delete's failure is dropped; the insert proceeds regardless.
        runCatching {
            AdDataRepository.getDao()?.deleteAllSDKBanner()
        }
        // Only this insert decides the returned Result; with no dao it succeeds with null.
        return runCatching {
            AdDataRepository.getDao()?.insertSDKBanner(dto)
        }
    }
}
