/*
 * A fixed key table in which each constant carries the string sent as the key event. Callers send
 * value rather than the enum name, so renaming a constant is harmless but editing a value changes
 * the key that is sent.
 */
package com.norbedex.cast.data.model

/** Panasonic Viera network-remote keys; value is the X_KeyEvent code the TV takes. */
enum class PanasonicCommand(val value: String) {
    POWER("NRC_POWER-ONOFF"),
    VOLUME_UP("NRC_VOLUP-ONOFF"),
    VOLUME_DOWN("NRC_VOLDOWN-ONOFF"),
    MUTE("NRC_MUTE-ONOFF"),
    CHANNEL_UP("NRC_CH_UP-ONOFF"),
    CHANNEL_DOWN("NRC_CH_DOWN-ONOFF"),
    UP("NRC_UP-ONOFF"),
    DOWN("NRC_DOWN-ONOFF"),
    LEFT("NRC_LEFT-ONOFF"),
    RIGHT("NRC_RIGHT-ONOFF"),
    ENTER("NRC_ENTER-ONOFF"),
    BACK("NRC_RETURN-ONOFF"),
    HOME("NRC_HOME-ONOFF"),
    MENU("NRC_MENU-ONOFF")
}
