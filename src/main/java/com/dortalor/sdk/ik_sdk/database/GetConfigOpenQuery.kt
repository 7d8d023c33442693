/*
 * Reads the open config through the DAO, giving null when no DAO exists or the call throws.
 */
package com.dortalor.sdk.ik_sdk.database

/**
 * Lấy config open ad.
 */
internal class GetConfigOpenQuery {
    suspend operator fun invoke(): Any? {
        return runCatching {
            AdDataRepository.getDao()?.getConfigOpen()
        }.getOrNull()
    }
}
