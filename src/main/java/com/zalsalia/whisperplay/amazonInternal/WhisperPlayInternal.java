package com.zalsalia.whisperplay.amazonInternal;

import com.zalsalia.whisperlink.platform.WhisperPlayImpl;

import java.util.Map;

/**
 * Passes engine-level properties straight to the shared WhisperPlayImpl instance. Keys such as
 * those in Logger and Account are meant for this map.
 */
public class WhisperPlayInternal {

    /**
     * Set properties specific to the underlying Whisperlink engine
     *
     * @param properties
     *      A collection of properties intended for the underlying Whisperlink engine to use,
     *      such as {@link Logger#ENABLE_DEBUG_LOGS}
     */
    public static void setProperties(Map<String, String> properties) {
        WhisperPlayImpl.getInstance().setProperties(properties);
    }

}
