package com.zalsalia.whisperplay.discovery;

/**
 * This class encapsulates information about Whisperplay servers on the device.
 *
 */
public interface DeviceInfo {

    /**
     * Friendly name of a device hosting Whisperplay Server.
     *
     * @return friendly name.
     */
    public String getDeviceFriendlyName();

    /**
     * Amazon type of a device hosting the Whisperplay Server.
     *
     * @return amazon type.
     */
    public String getDeviceAmazonType();

    /**
     * IPv4 address of a device hosting the Whisperplay Server.
     *
     * @return IPv4 address of a device.
     */
    public String getIPv4Address();

    /**
     * TCOMM serial of the device
     *
     * @return serial of the device
     */
    public String getTCommDeviceSerial();

    /**
     * Get UUID for device.
     *
     * @return UUID for device instance
     */
    public String getUuid();

    /**
     * Get the discovery state information of the device.
     *
     * @return DiscoveryState of the device. The value is a bitwise summation of:
     *         {@link DiscoveryManager#WP_DISCOVERY_STATE_MDNS_ROUTE_AVAILABLE}
     *         {@link DiscoveryManager#WP_DISCOVERY_STATE_CLOUD_ROUTE_AVAILABLE}
     *         {@link DiscoveryManager#WP_DISCOVERY_STATE_CLOUD_INET_ROUTE_AVAILABLE}
     */
    public int getDiscoveryState();

    /**
     * SSID the device is in.
     *
     * @return SSID of the device.
     *
     * @hide
     */
    String getSsid();
}
