package com.dortalor.sdk.ik_sdk.database

/**
 * Lấy open ad data từ database.
 */
internal class GetSdkOpenQuery {
    suspend operator fun invoke(): Any? {
        // An exception or a missing DAO both give null.
        return runCatching {
            AdDataRepository.getDao()?.getSDKOpen()
        }.getOrNull()
    }
}
