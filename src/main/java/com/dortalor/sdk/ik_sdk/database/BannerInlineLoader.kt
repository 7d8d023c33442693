/*
 * Reads the inline banner record, and a thrown error or a null DAO gives null.
 */
package com.dortalor.sdk.ik_sdk.database

internal class BannerInlineLoader {
    suspend operator fun invoke() = runCatching { AdDataRepository.getDao()?.getSDKBannerInline() }.getOrNull()
}
