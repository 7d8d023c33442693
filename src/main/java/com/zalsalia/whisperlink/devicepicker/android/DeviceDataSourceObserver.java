package com.zalsalia.whisperlink.devicepicker.android;

import com.zalsalia.whisperlink.service.Device;

/**
 * Observer of devices that implements the functions which are fired when data
 * changes.
 */
public interface DeviceDataSourceObserver {
    /**
     * Tell the observer that the devices added changed, by passing the device.
     * 
     * @param dataSource Device data source that provides this event.
     * @param device Added device
     */
    void deviceAdded(DeviceDataSource dataSource, Device device);

    /**
     * Tell the observer that the devices removed changed, by passing the
     * device.
     * 
     * @param dataSource Device data source that provides this event.
     * @param device Removed device
     */
    void deviceRemoved(DeviceDataSource dataSource, Device device);

    /**
     * Update all the lists.
     * 
     * @param dataSource Device data source that provides this event.
     */
    void update(DeviceDataSource dataSource);
}
