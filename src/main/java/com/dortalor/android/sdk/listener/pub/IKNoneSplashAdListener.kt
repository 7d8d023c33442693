/*
 * A single callback that takes nothing and returns nothing, so navigation is left entirely to the
 * app.
 */
package com.dortalor.android.sdk.listener.pub

/**
 * Told when the splash screen should move on to the main screen without showing an ad.
 */
interface IKNoneSplashAdListener {
    fun onMove()
}
