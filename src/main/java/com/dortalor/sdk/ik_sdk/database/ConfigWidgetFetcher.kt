/*
 * Reads the widget config from the DAO, giving null when there is no DAO or the read throws.
 */
package com.dortalor.sdk.ik_sdk.database

internal suspend fun AdDataRepository.ConfigWidgetFetcher() =
    runCatching { getDao()?.getConfigWidget() }.getOrNull()
