package com.dortalor.sdk.ik_sdk.database

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdOpenDto
import kotlin.Pair
import kotlin.Result
import kotlinx.coroutines.CoroutineScope

// Failures of the cache update and the delete are ignored; only the insert result is returned.
internal suspend fun saveOpenConfigAction(scope: CoroutineScope, dto: IKSdkProdOpenDto?): Result<Unit?> {
    runCatching {
        // The cache is set before the writes, so it can hold a dto the database never stored.
        ThrottledCache.configWidgetCache = Pair(System.currentTimeMillis(), dto)
    }
    // If the insert after this delete fails, no open config remains stored.
    runCatching { AdDataRepository.getDao()?.deleteAllSDKConfigOpen() }
    return runCatching { AdDataRepository.getDao()?.insertConfigOpen(dto) }
}
