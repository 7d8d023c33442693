package com.norbedex.cast.utils.remoteutils.firetv

/**
 * A Fire TV key: value is the adb shell command, valueApi the action name of the REST remote.
 */
enum class FireTVButtonKeyEvent(val value: String, val valueApi: String) {
    SLEEP("input keyevent 223", "sleep"),
    KEYBOARD("input keyevent 84", "keyboard"),
    BACK("input keyevent 4", "back"),
    HOME("input keyevent 3", "home"),
    MENU("input keyevent 82", "menu"),
    REWIND("input keyevent 89", "back"),
    PLAYPAUSE("input keyevent 85", "play"),
    FASTFORWARD("input keyevent 90", "forward"),
    OK("input keyevent 23", "select"),
    UP("input keyevent 19", "dpad_up"),
    RIGHT("input keyevent 22", "dpad_right"),
    LEFT("input keyevent 21", "dpad_left"),
    DOWN("input keyevent 20", "dpad_down")
}
