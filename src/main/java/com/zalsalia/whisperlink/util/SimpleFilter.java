/*
 * SimpleFilter provides DescriptionFilter subclasses that set the filter's sid, and optionally its
 * device, in their constructors.
 */
package com.zalsalia.whisperlink.util;

import com.zalsalia.whisperlink.service.DescriptionFilter;
import com.zalsalia.whisperlink.service.Device;

public class SimpleFilter {
    public static class ServiceIdFilter extends DescriptionFilter {
        public ServiceIdFilter(String sId) {
            setSid(sId);
        }
    }

    public static class ServiceIdDeviceFilter extends DescriptionFilter {
        public ServiceIdDeviceFilter(String sId, Device device) {
            setSid(sId);
            setDevice(device);
        }
    }
}
