package com.zalsalia.whisperlink.devicepicker.android;

import android.view.View;

import com.zalsalia.whisperlink.service.Device;

import java.util.List;

/**
 * Interface to be implemented by listener for device list related events
 */
public interface DeviceListListener {
    /**
     * Callback when a device is selected
     */
    void onDeviceSelected(View view, Device device, String serviceId);

    /**
     * Callback when a device is unselected
     */
    void onDeviceUnselected(View view, Device device, String serviceId);

    /**
     * Callback when device list popup is closed in case of multi select
     */
    void onDeviceDialogClose(View view, List<Device> selectedDevices,
            List<String> selectedServices);

    /**
     * Callback when play now is pressed
     */
    void onPlayNow(View view);

    /**
     * Callback when device's availability changes.
     */
    void onDeviceAvailabilityChanged(View view, boolean available);
}
