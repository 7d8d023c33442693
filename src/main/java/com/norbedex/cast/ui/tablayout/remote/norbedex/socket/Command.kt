/*
 * Each command subclass fixes its request string. Those with a payload are data classes, and the
 * rest are singletons.
 */
package com.norbedex.cast.ui.tablayout.remote.norbedex.socket

sealed class Command(val request: String) {
    data class LaunchApp(val appID: String) : Command("launch")

    data class Keyboard(val char: String) : Command("key-press")

    data class KeyCode(val keyCode: String) : Command("key-press")

    data object ListApp : Command("query-apps")

    data class Image(val id: String) : Command("query-icon")

    data object PrivateListening : Command("set-audio-output")

    data object Disconnect : Command("disconnect")

    /**
     * Same request as Keyboard and KeyCode, so only the type tells them apart.
     */
    data object Backspace : Command("key-press")
}
