/*
 * Updates the image button text and re-enables WebCastActivity's buttons when run.
 */
package com.norbedex.cast.ui.tablayout.webcast

class WebCastImageFoundRunnable(private val activity: WebCastActivity) : Runnable {
    override fun run() {
        activity.updateImageFabText()
        activity.enableButtons()
    }
}
