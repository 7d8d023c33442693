/*
 * A checked exception with a message and no cause, so callers must declare or catch it.
 */
package com.zalsalia.whisperlink.util;

/**
 * Thrown when a feature, such as a transport or an explorer operation, is not available here.
 */
public class NotSupportedException extends Exception {

    public NotSupportedException(String message) {
        super(message);
    }
}
