package com.norbedex.cast.utils.remoteutils.sony

import android.util.Base64

/**
 * Sony IRCC keys. Each value is the IRCC code the TV takes: system, category and command as
 * 32-bit words and a closing 0x03, in Base64.
 */
enum class SonyButtonKeyCode(system: Int, category: Int, command: Int) {
    Num1(1, 1, 0x00), Num2(1, 1, 0x01), Num3(1, 1, 0x02), Num4(1, 1, 0x03), Num5(1, 1, 0x04),
    Num6(1, 1, 0x05), Num7(1, 1, 0x06), Num8(1, 1, 0x07), Num9(1, 1, 0x08), Num0(1, 1, 0x09),
    ChannelUp(1, 1, 0x10), ChannelDown(1, 1, 0x11), VolumeUp(1, 1, 0x12), VolumeDown(1, 1, 0x13),
    Mute(1, 1, 0x14), Audio(1, 1, 0x17), Input(1, 1, 0x25), Right(1, 1, 0x33), Left(1, 1, 0x34),
    Home(1, 1, 0x60), Confirm(1, 1, 0x65), Up(1, 1, 0x74), Down(1, 1, 0x75),
    Back(2, 0x97, 0x23), Options(2, 0x97, 0x36), Red(2, 0x97, 0x25), Green(2, 0x97, 0x26),
    Yellow(2, 0x97, 0x27), Blue(2, 0x97, 0x24), Play(2, 0x97, 0x1A), Pause(2, 0x97, 0x19),
    Stop(2, 0x97, 0x18), Next(2, 0x97, 0x3D), Prev(2, 0x97, 0x3C), Dot(2, 0x97, 0x1D),
    Help(2, 0xC4, 0x4D), SyncMenu(2, 0x1A, 0x58);

    val value: String = Base64.encodeToString(
        byteArrayOf(0, 0, 0, system.toByte(), 0, 0, 0, category.toByte(), 0, 0, 0, command.toByte(), 3),
        Base64.NO_WRAP
    )
}
