/*
 * Prepares the host container and inflates the host layout into it, stopping early when the host
 * has no context.
 */
package com.dortalor.sdk.ik_sdk.widget

import android.view.LayoutInflater

internal class LayoutInflateAction(private val owner: AdWidgetHost) {

    fun execute() {
        val safeContext = owner.context ?: return
        AdWidgetHost.prepareContainer(owner)
        // When layoutRes is -1, the container is prepared but nothing is inflated.
        if (owner.layoutRes == -1) return
        owner.resetView()
        LayoutInflater.from(safeContext).inflate(owner.layoutRes, owner.container, true)
    }
}
