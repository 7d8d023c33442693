package com.dortalor.sdk.ik_sdk.database

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerCollapseDto

import kotlinx.coroutines.CoroutineScope

internal class BannerCollapseSaver(private val dto: IKSdkBannerCollapseDto) {
    suspend operator fun invoke(scope: CoroutineScope): Result<Unit?> {
        // Keep an in-memory copy stamped with the save time before replacing the stored one.
        runCatching {
            ThrottledCache.adTimestampCache = System.currentTimeMillis() to dto
        }
        // A failed delete is ignored, so the insert still runs against whatever rows remain.
        runCatching {
            AdDataRepository.getDao()?.deleteAllSDKBannerCollapse()
        }
        // The returned Result covers only this insert; no dao gives success with null.
        return runCatching {
            AdDataRepository.getDao()?.insertSDKBannerCollapse(dto)
        }
    }
}
