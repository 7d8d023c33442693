package com.zalsalia.whisperlink.platform.listener;

/**
 * Notified as the platform starts and stops.
 */
public interface PlatformStateListener extends EventListener {

    /**
     * Called when the platform has started.
     */
    void onStarted();

    /**
     * Called when the platform is stopping.
     */
    void onStopping();
}
