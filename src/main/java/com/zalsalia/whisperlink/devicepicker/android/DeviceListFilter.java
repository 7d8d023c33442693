package com.zalsalia.whisperlink.devicepicker.android;

import com.zalsalia.whisperlink.annotation.NotNull;
import com.zalsalia.whisperlink.service.Device;

/**
 * Custom filter to filter devices
 */
public interface DeviceListFilter {
    /**
     * @return true if the passed in device is to be shown in the device list
     */
    boolean isApplicable(@NotNull Device d);
}
