/*
 * Replaces the stored audio icon record with the given one by clearing the table and then
 * inserting it.
 */
package com.dortalor.sdk.ik_sdk.database

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkAudioIconDto

import kotlinx.coroutines.CoroutineScope

internal class AudioIconSaver(private val dto: IKSdkAudioIconDto) {
    suspend operator fun invoke(scope: CoroutineScope): Result<Unit?> {
        // A failed delete is swallowed, the insert still runs, and only the insert's outcome is
        // returned.
        runCatching {
            AdDataRepository.getDao()?.deleteAllSDKAudioIcon()
        }
        return runCatching {
            AdDataRepository.getDao()?.insertSDKAudioIcon(dto)
        }
    }
}
