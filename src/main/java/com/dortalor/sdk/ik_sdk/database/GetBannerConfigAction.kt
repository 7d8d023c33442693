/*
 * Returns the DAO's getSDKBanner result, or null when the DAO is missing or the call throws.
 */
package com.dortalor.sdk.ik_sdk.database

internal suspend fun getBannerConfigAction() =
    runCatching { AdDataRepository.getDao()?.getSDKBanner() }.getOrNull()
