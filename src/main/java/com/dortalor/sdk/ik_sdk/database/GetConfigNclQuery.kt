/*
 * Reads the NCL config through the DAO, giving null when no DAO exists or the call throws.
 */
package com.dortalor.sdk.ik_sdk.database

/**
 * Lấy config NCL.
 */
internal class GetConfigNclQuery {
    suspend operator fun invoke(): Any? {
        return runCatching {
            AdDataRepository.getDao()?.getConfigNCL()
        }.getOrNull()
    }
}
