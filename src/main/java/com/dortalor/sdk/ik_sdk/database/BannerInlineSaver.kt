/*
 * Replaces the saved inline-banner config: the dto goes to ThrottledCache.openAdCache with a
 * timestamp, the stored rows are cleared, then the dto is inserted.
 */
package com.dortalor.sdk.ik_sdk.database

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBannerInlineDto

import kotlinx.coroutines.CoroutineScope

internal class BannerInlineSaver(private val dto: IKSdkBannerInlineDto) {
    suspend operator fun invoke(scope: CoroutineScope): Result<Unit?> {
        // Keep an in-memory copy stamped with the save time before replacing the stored one.
        runCatching {
            ThrottledCache.openAdCache = System.currentTimeMillis() to dto
        }
        // A failed delete is ignored, so the insert still runs against whatever rows remain.
        runCatching {
            AdDataRepository.getDao()?.deleteAllSDKBannerInline()
        }
        // A thrown insert becomes a failure, and a null dao gives success with null.
        return runCatching {
            AdDataRepository.getDao()?.insertSDKBannerInline(dto)
        }
    }
}
