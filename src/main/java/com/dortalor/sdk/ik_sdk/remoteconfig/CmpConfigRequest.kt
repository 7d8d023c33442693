/*
 * Copies one boolean from the remote config into preferences, writing it on the IO dispatcher and
 * returning any failure as a failed Result.
 */
package com.dortalor.sdk.ik_sdk.remoteconfig

import com.dortalor.sdk.ik_sdk.prefs.WritePrefBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stores the remote `key_cmp_request_enable` flag under `cmp_config_request_enable`.
 */
class CmpConfigRequest {
    suspend operator fun invoke(): Result<Unit> = runCatching {
        // When remoteConfig holds null, false is written.
        val nm = RemoteConfigRepository.remoteConfig.value?.getBoolean("key_cmp_request_enable") ?: false
        withContext(Dispatchers.IO) {
            WritePrefBoolean(
                "cmp_config_request_enable",
                nm,
            )
        }
    }
}
