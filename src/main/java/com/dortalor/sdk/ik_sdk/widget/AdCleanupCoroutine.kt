/*
 * Reloads the host's ad, but only when the host reports that it needs a reload.
 */
package com.dortalor.sdk.ik_sdk.widget

internal class AdCleanupCoroutine(
    private val adManager: AdWidgetHost
) {
    suspend fun run() {
        if (adManager.needsReload) {
            adManager.reloadAd()
        }
    }
}
