/*
 * Flattens a discovered Device into plain fields once, in the constructor: the uuid, friendly
 * name, a route bitmask, the SSID of the tclocal route, two capability entries and a best-effort
 * IPv4 address. The getters return these snapshots, so later changes to the Device are not
 * reflected; setTCommDeviceSerial can overwrite the serial afterwards.
 */
package com.zalsalia.whisperlink.impl;

import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.RouteUtil;
import com.zalsalia.whisperlink.util.StringUtil;
import com.zalsalia.whisperplay.discovery.DeviceInfo;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implementation of DeviceInfo interface.
 */
public class DeviceInfoImpl implements DeviceInfo {
    public static final String TAG = "DeviceInfoImpl";
    public String uuid;
    /**
     * Bitmask of routes: 1 for mdns, 2 for cloud, 4 for tclocal; a device found on mdns and cloud
     * yields 3.
     */
    public int discoveryState;
    public String ssid;
    public String ipv4Address;
    public String tcommDeviceSerial;
    public String deviceAmazonType;
    public String deviceFriendlyName;

    public DeviceInfoImpl(Device device) {
        // uuid
        uuid = device.getUuid();
        // discoveryState: one bit per route the device was found on
        if (device.getRoutes().containsKey("mdns")) {
            discoveryState |= 1;
        }
        if (device.getRoutes().containsKey("tclocal")) {
            discoveryState |= 4;
            // The SSID is taken only from the tclocal route's URI; without that route it stays
            // null.
            ssid = RouteUtil.getSsidFromUri(
                    device.getRoutes().get("tclocal").getUri());
        }
        if (device.getRoutes().containsKey("cloud")) {
            discoveryState |= 2;
        }
        // deviceFriendlyName
        deviceFriendlyName = device.getFriendlyName();
        // tcomm serial number, amazon type
        if (device.getExInfo() != null
                && device.getExInfo().getCapabilities() != null
                && device.getExInfo().getCapabilities().getEntries() != null) {
            // Reached only when extended info, its capabilities and their entries are all
            // non-null; otherwise both values stay null, and a missing key also gives null.
            Map<String, String> capabilitiesMap = device.getExInfo().getCapabilities().getEntries();
            tcommDeviceSerial = capabilitiesMap.get("tcommDeviceSerial");
            deviceAmazonType = capabilitiesMap.get("dev.amazon.device.type");
        }
        // ipv4Address
        if (device.getRoutes().containsKey("mdns")) {
            // The mdns route wins over tclocal; only the IPv4 of the first present route is used,
            // with no fallback to the other route's IPv4.
            ipv4Address = device.getRoutes().get("mdns").getIpv4();
        } else if (device.getRoutes().containsKey("tclocal")) {
            ipv4Address = device.getRoutes().get("tclocal").getIpv4();
        }
        if (StringUtil.isEmpty(ipv4Address)) {
            // if ipv4 address is not found,
            // try to track down an ipv6 address and pull the mapped IPv4 out of it
            String ipv6address = "";
            // The IPv6 lookup uses the same mdns-then-tclocal preference; with neither route the
            // empty string leads straight to the warning.
            if (device.getRoutes().containsKey("mdns")) {
                ipv6address = device.getRoutes().get("mdns").getIpv6();
            } else if (device.getRoutes().containsKey("tclocal")) {
                ipv6address = device.getRoutes().get("tclocal").getIpv6();
            }

            if (!StringUtil.isEmpty(ipv6address)) {
                // Accepts only the IPv4-mapped form ::ffff: followed by four dotted groups of one
                // to three digits, in either letter case, and captures the dotted part as the
                // address; any other IPv6 form leaves ipv4Address unchanged.
                Pattern mappedIpv4Pattern = Pattern.compile("^::[fF]{4}:((?:[0-9]{1,3}\\.){3}[0-9]{1,3})$");
                Matcher m = mappedIpv4Pattern.matcher(ipv6address);
                if (m.matches() && (m.groupCount() == 1)) {
                    // ipv6 address is in IPv4-mapped format
                    ipv4Address = m.group(1).toString();
                    Log.debug(TAG, "IPv4 address was mapped to IPv6");
                } else {
                    Log.warning(TAG, "IPv6 address available, but not in mapped IPv4 format");
                }
            } else {
                Log.warning(TAG, "IPv4 address is not available");
            }
        }
    }

    @Override
    public String getDeviceAmazonType() {
        return deviceAmazonType;
    }

    @Override
    public String getDeviceFriendlyName() {
        return deviceFriendlyName;
    }

    @Override
    public int getDiscoveryState() {
        // May be any combination of 1, 2 and 4, or 0 when none of the three routes was present.
        return discoveryState;
    }

    @Override
    public String getIPv4Address() {
        return ipv4Address;
    }

    @Override
    public String getSsid() {
        return ssid;
    }

    @Override
    public String getTCommDeviceSerial() {
        return tcommDeviceSerial;
    }

    public void setTCommDeviceSerial(String serial) {
        tcommDeviceSerial = serial;
    }

    @Override
    public String getUuid() {
        return uuid;
    }
}
