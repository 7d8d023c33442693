package com.dortalor.sdk.ik_sdk.database

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkCustomNCLDto
import kotlin.Pair
import kotlin.Result
import kotlinx.coroutines.CoroutineScope

// Failures of the cache update and the delete are ignored; only the insert result is returned.
internal suspend fun saveNclConfigAction(scope: CoroutineScope, dto: IKSdkCustomNCLDto?): Result<Unit?> {
    runCatching {
        // The cache is set first with a timestamp, regardless of the database outcome.
        ThrottledCache.splashCache = Pair(System.currentTimeMillis(), dto)
    }
    // If the insert after this clear fails, the table is left empty.
    runCatching { AdDataRepository.getDao()?.deleteAllSDKConfigNCL() }
    return runCatching { AdDataRepository.getDao()?.insertConfigNCL(dto) }
}
