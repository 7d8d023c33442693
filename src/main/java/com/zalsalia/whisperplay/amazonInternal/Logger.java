package com.zalsalia.whisperplay.amazonInternal;

/**
 * Holds property keys for logging, passed in the map given to WhisperPlayInternal.setProperties.
 */
public final class Logger {

    /** Property key to enable Debug logs. */
    public static final String ENABLE_DEBUG_LOGS = "ENABLE_DEBUG_LOGS";
}
