package com.dortalor.sdk.ik_sdk.database

/**
 * Lấy native ad data từ database.
 */
internal class GetSdkNativeQuery {
    suspend operator fun invoke(): Any? {
        // An exception or a missing DAO both give null.
        return runCatching {
            AdDataRepository.getDao()?.getSDKNative()
        }.getOrNull()
    }
}
