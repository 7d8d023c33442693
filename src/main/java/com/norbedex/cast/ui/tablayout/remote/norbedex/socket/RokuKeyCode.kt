/*
 * Holds the key strings for remote-control buttons and converts the library's KeypressKeyValues
 * into these constants. Each constant stores its wire string in key. The conversion function is a
 * fixed one-to-one table, and any unlisted value becomes SELECT.
 */
package com.norbedex.cast.ui.tablayout.remote.norbedex.socket

import com.jaku.core.KeypressKeyValues

/**
 * Some names differ from their strings: REVERT carries "Rev" and FORWARD carries "Fwd".
 */
enum class RokuKeyCode(val key: String) {
    SELECT("Select"),
    INSTANT_REPLAY("InstantReplay"),
    INFO("Info"),
    BACKSPACE("Backspace"),
    SEARCH("Search"),
    ENTER("Enter"),
    POWER("Power"),
    LEFT("Left"),
    RIGHT("Right"),
    UP("Up"),
    DOWN("Down"),
    BACK("Back"),
    HOME("Home"),
    PLAY("Play"),
    REVERT("Rev"),
    FORWARD("Fwd"),
    VOLUME_DOWN("VolumeDown"),
    VOLUME_UP("VolumeUp"),
    VOLUME_MUTE("VolumeMute"),
    /**
     * Digit keys use the "LIT_" prefix, so NUMPAD7 is "LIT_7". The socket wrapper's Keyboard
     * command builds the same form as "LIT_" plus the character.
     */
    NUMPAD0("LIT_0"),
    NUMPAD1("LIT_1"),
    NUMPAD2("LIT_2"),
    NUMPAD3("LIT_3"),
    NUMPAD4("LIT_4"),
    NUMPAD5("LIT_5"),
    NUMPAD6("LIT_6"),
    NUMPAD7("LIT_7"),
    NUMPAD8("LIT_8"),
    NUMPAD9("LIT_9"),
    /**
     * Input-switching keys, one per HDMI port plus AV1.
     */
    HDMI1("InputHDMI1"),
    HDMI2("InputHDMI2"),
    HDMI3("InputHDMI3"),
    HDMI4("InputHDMI4"),
    AV1("InputAV1"),
}

/**
 * No branch here returns a NUMPAD constant, so digits cannot be reached through this conversion.
 */
fun KeypressKeyValues.toRokuKeyCode(): RokuKeyCode {
    return when (this) {
        KeypressKeyValues.HOME -> RokuKeyCode.HOME
        KeypressKeyValues.REV -> RokuKeyCode.REVERT
        KeypressKeyValues.FWD -> RokuKeyCode.FORWARD
        KeypressKeyValues.PLAY -> RokuKeyCode.PLAY
        KeypressKeyValues.SELECT -> RokuKeyCode.SELECT
        KeypressKeyValues.LEFT -> RokuKeyCode.LEFT
        KeypressKeyValues.RIGHT -> RokuKeyCode.RIGHT
        KeypressKeyValues.DOWN -> RokuKeyCode.DOWN
        KeypressKeyValues.UP -> RokuKeyCode.UP
        KeypressKeyValues.BACK -> RokuKeyCode.BACK
        KeypressKeyValues.INTANT_REPLAY -> RokuKeyCode.INSTANT_REPLAY
        KeypressKeyValues.INFO -> RokuKeyCode.INFO
        KeypressKeyValues.BACKSPACE -> RokuKeyCode.BACKSPACE
        KeypressKeyValues.SEARCH -> RokuKeyCode.SEARCH
        KeypressKeyValues.ENTER -> RokuKeyCode.ENTER
        KeypressKeyValues.VOLUME_DOWN -> RokuKeyCode.VOLUME_DOWN
        KeypressKeyValues.VOLUME_MUTE -> RokuKeyCode.VOLUME_MUTE
        KeypressKeyValues.VOLUME_UP -> RokuKeyCode.VOLUME_UP
        // POWER_OFF maps to POWER, whose string is "Power".
        KeypressKeyValues.POWER_OFF -> RokuKeyCode.POWER
        KeypressKeyValues.INPUTHDMI1 -> RokuKeyCode.HDMI1
        KeypressKeyValues.INPUTHDMI2 -> RokuKeyCode.HDMI2
        KeypressKeyValues.INPUTHDMI3 -> RokuKeyCode.HDMI3
        KeypressKeyValues.INPUTHDMI4 -> RokuKeyCode.HDMI4
        // Every value not matched above falls to else and becomes SELECT, so an unmapped key
        // presses Select rather than throwing.
        KeypressKeyValues.INPUTAV1 -> RokuKeyCode.AV1
        else -> RokuKeyCode.SELECT
    }
}
