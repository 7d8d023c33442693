/*
 * Reads native fullscreen data through the DAO, giving null when no DAO exists or the read throws.
 */
package com.dortalor.sdk.ik_sdk.database

/**
 * Lấy native fullscreen ad data.
 */
internal class GetSdkNativeFullScreenQuery {
    suspend operator fun invoke(): Any? {
        return runCatching {
            AdDataRepository.getDao()?.getSDKNativeFullScreen()
        }.getOrNull()
    }
}
