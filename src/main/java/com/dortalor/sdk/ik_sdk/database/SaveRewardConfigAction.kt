package com.dortalor.sdk.ik_sdk.database

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdRewardDto
import kotlin.Pair
import kotlin.Result
import kotlinx.coroutines.CoroutineScope

// Failures of the cache update and the delete are ignored; only the insert result is returned.
internal suspend fun saveRewardConfigAction(scope: CoroutineScope, dto: IKSdkProdRewardDto?): Result<Unit?> {
    runCatching {
        // The cache is updated first and is not rolled back if the writes fail.
        ThrottledCache.sdkRewardCache = Pair(System.currentTimeMillis(), dto)
    }
    runCatching { AdDataRepository.getDao()?.deleteAllSDKConfigReward() }
    // A null dao skips the write but still returns success with null.
    return runCatching { AdDataRepository.getDao()?.insertConfigReward(dto) }
}
