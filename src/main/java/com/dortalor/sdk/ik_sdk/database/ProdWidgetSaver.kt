package com.dortalor.sdk.ik_sdk.database

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDto

import kotlinx.coroutines.CoroutineScope

internal class ProdWidgetSaver(private val dto: IKSdkProdWidgetDto) {
    suspend operator fun invoke(scope: CoroutineScope): Result<Unit?> {
        // Keep an in-memory copy stamped with the save time before replacing the stored one.
        runCatching {
            ThrottledCache.configRewardCache = System.currentTimeMillis() to dto
        }
        // A failed delete is swallowed so the insert is still attempted.
        runCatching {
            AdDataRepository.getDao()?.deleteAllSDKConfigWidget()
        }
        // The result reflects only the insert; it is success with null when no dao is set.
        return runCatching {
            AdDataRepository.getDao()?.insertConfigWidget(dto)
        }
    }
}
