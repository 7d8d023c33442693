/*
 * Returns the DAO's getConfigInter result, or null when the DAO is missing or the call throws.
 */
package com.dortalor.sdk.ik_sdk.database

internal suspend fun getInterConfigAction() =
    runCatching { AdDataRepository.getDao()?.getConfigInter() }.getOrNull()
