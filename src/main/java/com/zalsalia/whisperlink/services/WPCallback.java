/*
 * Processor contract for callbacks that accept, and later report, their registered DeviceCallback.
 */
package com.zalsalia.whisperlink.services;

import com.zalsalia.whisperlink.service.DeviceCallback;

public interface WPCallback extends WPProcessor {
    String getCallbackPrefix();

    DeviceCallback getRegisteredCallback();

    void handleCallbackRegistered(DeviceCallback deviceCallback);
}
