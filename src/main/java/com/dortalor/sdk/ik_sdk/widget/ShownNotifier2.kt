package com.dortalor.sdk.ik_sdk.widget

/** Notifies the show listener that the widget ad is displayed. */
internal class ShownNotifier2(
    private val owner: AdWidgetHost,
) {
    suspend operator fun invoke() {
        // Does nothing if no show listener is set.
        owner.showListener?.onAdShowed()
    }
}
