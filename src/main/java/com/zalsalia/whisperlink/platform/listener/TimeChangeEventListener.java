/*
 * Listener with a single callback for any change to the clock or time zone.
 */
package com.zalsalia.whisperlink.platform.listener;

/**
 * Notified when the system time or time zone changes.
 */
public interface TimeChangeEventListener extends EventListener {

    void handleSystemTimeChange();
}
