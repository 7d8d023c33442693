package com.dortalor.sdk.ik_sdk.database

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkHp5Dto
import kotlin.Pair
import kotlin.Result
import kotlinx.coroutines.CoroutineScope

// Failures of the cache update and the delete are ignored; only the insert result is returned.
internal suspend fun saveHp5ConfigAction(scope: CoroutineScope, dto: IKSdkHp5Dto): Result<Unit?> {
    runCatching {
        // The cache is stamped with the current time and set before any database work, so readers
        // see this dto even if the later writes fail.
        ThrottledCache.collapsibleCache = Pair(System.currentTimeMillis(), dto)
    }
    // Clearing first keeps at most one stored config; if the insert below then fails, the table
    // stays empty.
    runCatching { AdDataRepository.getDao()?.deleteAllSDKConfigHp5() }
    // When dao is null nothing is written and the result is still a success holding null.
    return runCatching { AdDataRepository.getDao()?.insertConfigHp5(dto) }
}
