package com.zalsalia.whisperplay;

/**
 * Thrown by the WhisperPlay APIs while the platform is not started.
 */
public class WPNotReadyException extends Exception {
}
