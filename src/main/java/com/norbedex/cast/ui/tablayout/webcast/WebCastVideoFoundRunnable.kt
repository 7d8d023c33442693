/*
 * Updates the video button text and re-enables WebCastActivity's buttons when run.
 */
package com.norbedex.cast.ui.tablayout.webcast

class WebCastVideoFoundRunnable(private val activity: WebCastActivity) : Runnable {
    override fun run() {
        activity.updateVideoFabText()
        activity.enableButtons()
    }
}
