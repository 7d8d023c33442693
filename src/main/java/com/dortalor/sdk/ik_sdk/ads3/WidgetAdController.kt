/*
 * Gives AdManager a second name and two entry points for the widget retry path. A screen reset
 * delegates to notifyScreen, and an item reload picks the best banner in a coroutine.
 */
package com.dortalor.sdk.ik_sdk.ads3

import com.dortalor.android.sdk.data.dto.sdk.data.IKSdkProdWidgetDetailDto
import com.dortalor.sdk.ik_sdk.events.AdLoadListener
import com.dortalor.sdk.ik_sdk.widget.WidgetAdShowCallback2
import kotlinx.coroutines.launch

/** The banner controller under the name the widget retry listener uses. */
internal typealias WidgetAdController = AdManager

/** Loads the banners of a screen again; [listener] hears the result. */
internal fun AdManager.resetScreen(screen: String, listener: AdLoadListener) = notifyScreen(screen, listener)

/** Shows the best banner for a widget of [screen] again (forced: without waiting for a new load). */
internal fun AdManager.loadItem(
    screen: String,
    itemAds: IKSdkProdWidgetDetailDto,
    listener: WidgetAdShowCallback2,
    cacheable: Boolean,
    force: Boolean,
) {
    // Runs in AdManager's scope, so loadItem returns at once and the listener hears the outcome
    // from SelectBestAdCoroutine.
    scope.launch { with(SelectBestAdCoroutine(force, listener, screen, cacheable, itemAds)) { selectBestAd() } }
}
