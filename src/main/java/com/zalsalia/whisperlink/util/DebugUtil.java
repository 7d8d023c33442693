/*
 * Logs a debug message with a new Exception attached, so the log handler can print the current
 * call stack.
 */
package com.zalsalia.whisperlink.util;

public class DebugUtil {

    public static final String TAG = "DebugUtil";

    public static void printStackTrace(String message) {
        Log.debug(TAG, message, new Exception());
    }

    public static void printStackTrace(String tag, String message) {
        Log.debug(TAG, tag + ":" + message, new Exception());
    }
}
