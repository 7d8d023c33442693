package com.zalsalia.whisperlink.android.util;

import com.zalsalia.whisperlink.service.Route;
import com.zalsalia.whisperlink.util.StringUtil;

import org.apache.http.conn.util.InetAddressUtils;

/**
 * Utility class to help export routes.
 */
public class RouteUtil {
    /**
     * Same pattern that DeviceUtil uses for its WiFi or Ethernet lookup; matching ignores case and
     * must cover the whole name.
     */
    public static final String ALLOWED_NIC_NAME_PATTERN = "(?i)(wlan|eth).*"; // WIFI
                                                                              // or
                                                                              // Ethernet

    /**
     * Create a {@link Route} from an address. hardwareAddr is null.
     * 
     * @param address: IPV6 or IPV4 address
     * @return a new Route.
     * @see #createRoute(String, String)
     */
    public static Route createRoute(String address) {
        return createRoute(null, address);
    }

    /**
     * Create a {@link Route} from an address or HardwareAddress.
     * 
     * @param hardwareAddr: HardwareAddress
     * @param address: IPV6 or IPV4 address
     * @return a new Route.
     */
    public static Route createRoute(String hardwareAddr, String address) {
        // An address that is neither valid IPv4 nor IPv6 is dropped silently, leaving both fields
        // null.
        String ipv4 = null;
        String ipv6 = null;
        if (address != null) {
            if (InetAddressUtils.isIPv4Address(address)) {
                ipv4 = address;
            } else if (InetAddressUtils.isIPv6Address(address)) {
                ipv6 = address;
            }
        }

        // All are empty: can't create.
        if (StringUtil.isEmpty(ipv4) && StringUtil.isEmpty(ipv6)
                && StringUtil.isEmpty(hardwareAddr)) {
            // Null is returned only when no usable IP and no hardware address remain, e.g.
            // createRoute(null, "not-an-ip").
            return null;
        }

        Route route = new Route();
        route.setHardwareAddr(hardwareAddr);
        route.setIpv4(ipv4);
        route.setIpv6(ipv6);

        return route;
    }

    /**
     * Create a {@link Route} from a MAC address only. The address is null.
     * 
     * @param macAddress MAC address
     * @return a new Route.
     * @see #createRoute(String, String)
     */
    public static Route createRouteWithMacAddr(String macAddress) {
        return createRoute(macAddress, null);
    }

    /**
     * Whether the interface is allowed to be exported to the remote device.
     * Right now, only WIFI or Ethernet are allowed.
     * 
     * @param nicName: name of the network interface
     * @return True if the input network interface is allowed
     */
    public static boolean supportInterface(String nicName) {
        // Null or empty names are rejected before matching.
        return (!StringUtil.isEmpty(nicName) && nicName.matches(ALLOWED_NIC_NAME_PATTERN));
    }

}
