/*
 * Groups string constants that name remote keys for directional, navigation, volume, power, text
 * entry and media playback.
 */
package com.norbedex.cast.data.model.firetv

object KeyBoard {
    const val UP = "dpad_up"
    const val HOME = "home"
    const val DOWN = "dpad_down"
    const val LEFT = "dpad_left"
    const val RIGHT = "dpad_right"
    const val BACK = "back"
    const val SELECT = "select"

    const val MENU = "menu"
    const val VOLUME_UP = "volume_up"
    const val VOLUME_DOWN = "volume_down"
    const val SLEEP = "sleep"
    const val MUTE = "mute"

    const val BACK_SPACE = "backspace"
    const val SEARCH = "search"


    const val FORWARD_MEDIA = "forward"
    const val PLAY_MEDIA = "play"
    /**
     * Holds the same value as BACK, so the two constants are interchangeable.
     */
    const val BACK_MEDIA = "back"
    const val SCAN_MEDIA = "scan"


}
