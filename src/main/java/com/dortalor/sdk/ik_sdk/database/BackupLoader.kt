/*
 * Reads the stored backup record, and any exception or missing DAO gives null.
 */
package com.dortalor.sdk.ik_sdk.database

internal class BackupLoader {
    suspend operator fun invoke() = runCatching {
        AdDataRepository.getDao()?.getBackupDto()
    }.getOrNull()
}
