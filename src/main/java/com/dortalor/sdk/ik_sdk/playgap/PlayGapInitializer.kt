/*
 * Keeps the first non-blank app key and marks initialization done. Every later call, under any of
 * the three names, is ignored.
 */
package com.dortalor.sdk.ik_sdk.playgap

/** Starts Playgap once, with the app key of the first Playgap adapter. */
internal object PlayGapInitializer {
    @Volatile
    var isInitialized: Boolean = false
        private set

    private var appKey: String? = null

    fun init(appKey: String) {
        if (appKey.isBlank() || isInitialized) return
        this.appKey = appKey
        isInitialized = true
    }

    fun initialize(appKey: String) = init(appKey)
    fun start(appKey: String) = init(appKey)
}
