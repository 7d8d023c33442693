/*
 * Starts loading the in-app flow's inline banner and reports the results through a
 * BannerInlineLoadListener wrapped around the given controller.
 */
package com.dortalor.sdk.ik_sdk.ads3

import com.dortalor.android.sdk.data.dto.AdScriptName
import com.dortalor.sdk.ik_sdk.adsupport.BannerAdLoadListenerCopy

fun startInAppFlow(controller: BannerAdLoadListenerCopy) {
    // The load runs in the loader's own scope.
    val scope = InlineBannerAdManager.adapterLoader.scope
    InlineBannerAdManager.adapterLoader.loadAdapter(
        scope = scope,
        scriptName = AdScriptName.Flow.IN_APP,
        loadListener = BannerInlineLoadListener(controller)
    )
}
