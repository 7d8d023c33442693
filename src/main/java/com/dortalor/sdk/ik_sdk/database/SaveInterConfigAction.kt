package com.dortalor.sdk.ik_sdk.database

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdInterDto
import kotlin.Pair
import kotlin.Result
import kotlinx.coroutines.CoroutineScope

// Failures of the cache update and the delete are ignored; only the insert result is returned.
internal suspend fun saveInterConfigAction(scope: CoroutineScope, dto: IKSdkProdInterDto?): Result<Unit?> {
    runCatching {
        // The cache is set before the database writes and keeps this dto even if they fail.
        ThrottledCache.sdkRewardInterCache = Pair(System.currentTimeMillis(), dto)
    }
    // If the insert after this clear fails, no inter config remains stored.
    runCatching { AdDataRepository.getDao()?.deleteAllSDKConfigInter() }
    return runCatching { AdDataRepository.getDao()?.insertConfigInter(dto) }
}
