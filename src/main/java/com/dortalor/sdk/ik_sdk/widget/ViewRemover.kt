package com.dortalor.sdk.ik_sdk.widget

/** Clears all views from the host's widget container. */
internal class ViewRemover(private val controller: AdWidgetHost) {
    suspend operator fun invoke() {
        // A null container is skipped; removeAllViewsInLayout clears children without asking for a
        // new layout pass.
        controller.container?.removeAllViewsInLayout()
    }
}
