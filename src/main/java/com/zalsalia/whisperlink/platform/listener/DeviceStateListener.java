/*
 * Listener type the platform calls with a pair of sleep and wake events.
 */
package com.zalsalia.whisperlink.platform.listener;

/**
 * Notified when the device goes to sleep or wakes up.
 */
public interface DeviceStateListener extends EventListener {

    void onSleep();

    void onWakeUp();
}
