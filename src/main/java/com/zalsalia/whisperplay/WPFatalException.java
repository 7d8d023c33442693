/*
 * A checked exception that carries only a message describing the fatal condition.
 */
package com.zalsalia.whisperplay;

/**
 * Reports to lifecycle listeners why WhisperPlay could not run.
 */
public class WPFatalException extends Exception {

    public WPFatalException(String message) {
        super(message);
    }
}
