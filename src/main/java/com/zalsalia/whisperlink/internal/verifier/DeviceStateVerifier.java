/*
 * Lifecycle contract for a verifier: start, stop, and clear tracked state for all devices or for
 * one uuid.
 */
package com.zalsalia.whisperlink.internal.verifier;

public interface DeviceStateVerifier {
    void clear();
    void clear(String uuid);
    void start();
    void stop();
}
