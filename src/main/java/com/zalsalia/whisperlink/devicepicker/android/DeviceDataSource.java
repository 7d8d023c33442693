package com.zalsalia.whisperlink.devicepicker.android;

import com.zalsalia.whisperlink.service.Device;

import java.util.List;

/**
 * Interface for the device data source which provides the interface for
 * observing device changes.
 */
public interface DeviceDataSource {

    /**
     * Add the given observer to observers.
     * 
     * @param observer {@link DeviceDataSourceObserver} to observe device changes
     */
    public void addObserver(DeviceDataSourceObserver observer);

    /**
     * Remove the given observer from observers.
     * 
     * @param observer {@link DeviceDataSourceObserver} to stop observing device changes
     */
    public void removeObserver(DeviceDataSourceObserver observer);

    /**
     * Get all devices.
     * 
     * @return Devices.
     */
    public List<Device> getDevices();

    /**
     * Tell the observers that the devices changed.
     */
    public void notifyChanged();
}
