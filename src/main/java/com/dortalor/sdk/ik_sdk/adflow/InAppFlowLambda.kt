package com.dortalor.sdk.ik_sdk.adflow

import com.dortalor.android.sdk.data.dto.AdScriptName
import kotlinx.coroutines.CoroutineScope

/** Loads the in-app flow ad when no preloaded native ad succeeded. */
internal class InAppFlowLambda(
    val listener: NativeAdLoadListener,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope passed in is unused; the load runs in the adapter loader's own scope.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val loader = AdLoadRequester.adapterLoader
        // Results go to the same listener as the native preload, wrapped in PreloadAdListener.
        loader.loadAd(loader.scope, AdScriptName.Flow.IN_APP, PreloadAdListener(listener))
    }
}
