/*
 * Caches the backup ad with a timestamp, deletes the stored backups, then inserts the new one
 * through the DAO.
 */
package com.dortalor.sdk.ik_sdk.database

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkBackupAdDto

internal suspend fun AdDataRepository.BackupAdReplacer(backupAd: IKSdkBackupAdDto): Result<Unit?> {
    runCatching {
        ThrottledCache.backupAdCache = Pair(System.currentTimeMillis(), backupAd)
    }
    runCatching {
        getDao()?.deleteAllBackup()
    }
    // Failures in the earlier steps are ignored, so only the insert's outcome is returned.
    return runCatching {
        getDao()?.insertBackup(backupAd)
    }
}
