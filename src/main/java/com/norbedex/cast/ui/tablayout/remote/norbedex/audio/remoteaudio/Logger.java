/*
 * Logging methods whose empty bodies discard every message and argument.
 */
package com.norbedex.cast.ui.tablayout.remote.norbedex.audio.remoteaudio;

public class Logger {
    public static void logd(String text, Object... args) {
    }

    public static void loge(String text, Object... args) {
    }
}
