package com.zalsalia.whisperplay;

/**
 * The About class is a wrapper for fundamental WP information. Example use:
 *
 *     try {
 *         About a = WhisperPlay.about();
 *         String uuid = a.getUuid();
 *         // ...
 *     } catch (WPNotReadyException e) {
 *         // ...
 *     }
 */
public interface About {

    /**
     * Return the WhisperPlay UUID of the device.
     */
    String getUuid() throws WPNotReadyException;
}
