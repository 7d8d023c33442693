/*
 * Validity checks for event subscription inputs. A publisher needs a non-empty sid, property infos
 * and properties need a non-empty key, and a device needs a non-empty uuid. The list checks reject
 * null or empty lists and stop at the first invalid element. Only the callback check reaches
 * beyond its argument, looking up the device registry through WhisperLinkUtil.
 */
package com.zalsalia.whisperlink.util;

import com.zalsalia.whisperlink.service.Description;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.DeviceCallback;
import com.zalsalia.whisperlink.service.event.Property;
import com.zalsalia.whisperlink.service.event.PropertySubscriptionInfo;

import java.util.List;

public class WPENValidationUtil {
    public static boolean isPublisherValid(Description publisher) {
        if (publisher == null || StringUtil.isEmpty(publisher.getSid())) {
            return false;
        }

        return true;
    }

    public static boolean isPropertiesInfoValid(PropertySubscriptionInfo propertiesInfo) {
        if (propertiesInfo == null || StringUtil.isEmpty(propertiesInfo.key)) {
            return false;
        }

        return true;
    }

    /**
     * An empty list counts as invalid, not as vacuously valid.
     */
    public static boolean arePropertiesInfoValid(List<PropertySubscriptionInfo> propertiesInfoList) {
        if (propertiesInfoList == null || propertiesInfoList.size() == 0) {
            return false;
        }

        for (PropertySubscriptionInfo propertiesInfo : propertiesInfoList) {
            if (!isPropertiesInfoValid(propertiesInfo))
                return false;
        }

        return true;
    }

    public static boolean isPropertyValid(Property property) {
        if (property == null || StringUtil.isEmpty(property.getKey())) {
            return false;
        }

        return true;
    }

    public static boolean arePropertiesValid(List<Property> properties) {
        if (properties == null || properties.size() == 0) {
            return false;
        }

        for (Property property : properties) {
            if (!isPropertyValid(property))
                return false;
        }

        return true;
    }

    public static boolean isDeviceValid(Device device) {
        if (device == null || StringUtil.isEmpty(device.getUuid())) {
            return false;
        }

        return  true;
    }

    /**
     * A callback needs a device uuid and a callback service. A non-local device also needs routes,
     * either on the callback's own device or on the registered device with the same uuid. For
     * example, a remote device with no routes that is not in the registry is rejected, while a
     * local device passes without routes.
     */
    public static boolean isCallbackValid(DeviceCallback callback) {
        String uuid = (callback == null || callback.getDevice() == null) ? null
            : callback.getDevice().getUuid();
        if (StringUtil.isEmpty(uuid)) {
            return false;
        }

        // The registry lookup happens before the service check, and it only matters when the
        // callback's device has no routes of its own.
        Device knownDevice = WhisperLinkUtil.getDevice(uuid);
        if (callback.getCallbackService() == null ||
            (!WhisperLinkUtil.isLocalDevice(callback.getDevice()) &&
             (callback.getDevice().getRoutes() == null || callback.getDevice().getRoutes().isEmpty()) &&
             (knownDevice == null || knownDevice.getRoutes() == null || knownDevice.getRoutes().isEmpty()))) {
            return false;
        }

        return true;
    }
}
