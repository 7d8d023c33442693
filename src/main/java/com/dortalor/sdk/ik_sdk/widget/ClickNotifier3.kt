package com.dortalor.sdk.ik_sdk.widget

/** Notifies the show listener that the widget was clicked. */
internal class ClickNotifier3(
    private val owner: AdWidgetHost,
) {
    suspend operator fun invoke() {
        // Does nothing if no show listener is set.
        owner.showListener?.onAdClick()
    }
}
