/*
 * Runs the preload step for one script on the IO dispatcher and suspends the caller until it
 * finishes.
 */
package com.dortalor.sdk.ik_sdk.adflow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RunOnIoLambda(
    private val scriptName: String,
    private val owner: NativeAdLoadListener,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Moves the preload work off the caller's dispatcher, so blocking work does not run on the
        // main thread.
        withContext(Dispatchers.IO) {
            PreloadAdsLambda(scriptName, owner).invoke(this)
        }
    }
}
