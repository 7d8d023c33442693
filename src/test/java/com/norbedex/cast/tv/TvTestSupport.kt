package com.norbedex.cast.tv

import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until the condition holds or five seconds passed. */
fun waitFor(condition: () -> Boolean): Boolean {
    repeat(250) {
        ShadowLooper.idleMainLooper()
        if (condition()) return true
        Thread.sleep(20)
    }
    return false
}

/** Lets late callbacks arrive before a test checks that none did. */
fun settle() {
    repeat(15) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
}
