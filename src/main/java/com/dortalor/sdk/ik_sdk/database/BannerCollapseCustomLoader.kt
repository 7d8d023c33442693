/*
 * Reads the banner-collapse custom record, and any exception or missing DAO gives null.
 */
package com.dortalor.sdk.ik_sdk.database

internal class BannerCollapseCustomLoader {
    suspend operator fun invoke() = runCatching { AdDataRepository.getDao()?.getSDKBannerCollapseCustom() }.getOrNull()
}
