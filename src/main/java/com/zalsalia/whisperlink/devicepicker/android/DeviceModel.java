/*
 * Wraps a Device so list lookups, removals and selection checks match by UUID alone, letting a new
 * DeviceModel built from any same-UUID Device stand for an existing row.
 */
package com.zalsalia.whisperlink.devicepicker.android;

import com.zalsalia.whisperlink.service.Device;

public final class DeviceModel extends Device {
    public Device device;

    public DeviceModel(Device device) {
        super(device);
        this.device = device;
    }

    @Override
    public boolean equals(Object other) {
        // A plain Device never equals a model.
        if ((other == null) || !(other instanceof DeviceModel)) {
            return false;
        }
        return device.getUuid().equals(((DeviceModel)other).getDevice().getUuid());
    }

    @Override
    public int hashCode() {
        return device.getUuid().hashCode();
    }

    /**
     * return device object
     */
    public Device getDevice() {
        return device;
    }
}
