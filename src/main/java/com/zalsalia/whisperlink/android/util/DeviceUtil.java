package com.zalsalia.whisperlink.android.util;

import android.content.Context;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.Build;

import com.zalsalia.whisperlink.annotation.NotNull;
import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.DeviceType;
import com.zalsalia.whisperlink.util.EncryptionUtil;
import com.zalsalia.whisperlink.util.Log;
import com.zalsalia.whisperlink.util.StringUtil;

import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Arrays;
import java.util.Enumeration;

/**
 * <p>
 * Device specific utilities.
 * </p>
 */
@SuppressWarnings("deprecation")
public class DeviceUtil {
    /**
     * Mutable and non-final, so callers can reassign the log tag used by every method here.
     */
    public static String TAG = DeviceUtil.class.getSimpleName();
    /**
     * Devices that are tablets
     */
    public static final String[] TABLET_DEVICES = {"soho", "apollo", "thor",
            "ariel", "full_ariel", "saturn", "thebes", "ford"
    };
    /**
     * Devices that are phones
     */
    public static final String[] PHONE_DEVICES = {"kodiak"};

    /**
     * Duke Device
     */
    public static final String[] DUKE_PHONE_DEVICES = {"kodiak"};

    // Account Hint Length
    public static final int ACCOUNT_HINT_LENGTH = 12;

    /**
     * Maximum length string for P2P device name
     */

    public static final short MAX_P2P_DEVICE_NAME_LEN = 32;

    /**
     * Returns null, not an empty array, for null or empty input. Runs of whitespace count as one
     * separator, but leading whitespace still yields an empty first token.
     */
    public static String[] breakLineBySpace(String line) {
        if (StringUtil.isEmpty(line)) {
            return null;
        }
        return line.split("\\s+");
    }

    /**
     * The hint is the one-way hash of the uid cut to at most ACCOUNT_HINT_LENGTH characters; a
     * hash shorter than 12 is returned whole. Null or empty uid gives null.
     */
    public static String getAccountHint(String uid) {
        if (StringUtil.isEmpty(uid)) {
            return null;
        }
        String accountHint = EncryptionUtil.oneWayHash(uid);
        return accountHint.substring(0,
                accountHint.length() < ACCOUNT_HINT_LENGTH ? accountHint.length()
                        : ACCOUNT_HINT_LENGTH);
    }

    /**
     * Names the interfaces the inet channel and mDNS may use, as a pattern; when unset they use
     * Wi-Fi or Ethernet. A loopback-only run sets it to "lo".
     */
    public static final String NIC_PATTERN_PROPERTY = "whisperlink.nic.pattern";

    /**
     * Returns the first non-link-local IPv4 address on the first interface whose name fully
     * matches nicPattern; IPv6 addresses are skipped, and loopback addresses too unless the
     * interface itself is the loopback. Returns null when nothing matches or enumeration fails.
     */
    public static String getLocalIPAddress(String nicPattern) {
        try {
            // getNetworkInterfaces may return null when there are no interfaces; the resulting
            // NullPointerException is caught below and treated as "no address".
            Enumeration<NetworkInterface> enumeration = NetworkInterface.getNetworkInterfaces();
            while (enumeration.hasMoreElements()) {
                NetworkInterface networkInterface = enumeration.nextElement();
                String nicName = networkInterface.getName();
                // String.matches needs the whole name to match, so patterns must cover the full
                // interface name.
                if (StringUtil.isEmpty(nicName) || !nicName.matches(nicPattern)) {
                    continue;
                }
                Enumeration<InetAddress> inetAddresses = networkInterface.getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress inetAddress = inetAddresses.nextElement();
                    if ((!inetAddress.isLoopbackAddress() || networkInterface.isLoopback()) && !inetAddress.isLinkLocalAddress()
                            && (inetAddress instanceof Inet4Address)) {
                        Log.debug(TAG, "ip address=" + inetAddress.getHostAddress());
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException e) {
            Log.error(TAG, "getLocalIPAddress() failed", e);
        }
        return null;
    }

    public static String getLocalWlanOrEthernetIPAddress() {
        return getLocalIPAddress(System.getProperty(NIC_PATTERN_PROPERTY, "(?i)(wlan|eth).*")); // WiFi or Ethernet
    }

    /**
     * Formats each byte as two lowercase hex digits joined by colons, e.g. {0x0a, 0x1b} gives
     * "0a:1b". An empty array gives "" and null gives null.
     */
    public static String getMacAddress(byte[] macAddr) {
        if (macAddr == null) {
            return null;
        }
        StringBuilder buf = new StringBuilder();
        for (byte b : macAddr) {
            if (buf.length() > 0) {
                buf.append(':');
            }
            // %02x on a byte prints its unsigned two-digit form, so negative bytes such as -1 come
            // out as "ff".
            buf.append(String.format("%02x", b));
        }
        return buf.toString();
    }

    /**
     * Helper method to determine whether the current device is one of the
     * given types
     */
    public static boolean isDeviceType(String[] deviceTypes) {
        // Compares the build's device codename exactly, case-sensitive, against the list.
        String deviceType = Build.DEVICE;
        return (Arrays.asList(deviceTypes).contains(deviceType));
    }

    /**
     * Convenience method to determine whether the current device is one of the
     * Duke phone devices
     */
    @Deprecated
    public static boolean isDukePhoneDevice() {
        return isDeviceType(DUKE_PHONE_DEVICES);
    }

    public static boolean isFirePhone(@NotNull Device device) {
        // These checks compare only the numeric device type reported by the Device; the device
        // must be non-null.
        return (DeviceType.PHONE.getValue() == device.getDeviceType());
    }

    public static boolean isFireTV(@NotNull Device device) {
        return (DeviceType.SET_TOP_BOX.getValue() == device.getDeviceType());
    }

    public static boolean isFireTVStick(@NotNull Device device) {
        return (DeviceType.STREAMING_STICK.getValue() == device.getDeviceType());
    }

    public static boolean isKindleTablet(@NotNull Device device) {
        return (DeviceType.KINDLE_TABLET.getValue() == device.getDeviceType());
    }

    /**
     * Convenience method to determine whether the current device is one of the
     * Phone devices
     */
    @Deprecated
    public static boolean isPhoneDevice() {
        return isDeviceType(PHONE_DEVICES);
    }

    /**
     * Convenience method to determine whether the current device is one of the
     * Tablet devices
     */
    @Deprecated
    public static boolean isTabletDevice() {
        return isDeviceType(TABLET_DEVICES);
    }

    /**
     * Sets the Wifi P2P Device Name. Internally calls setDeviceName, which is a
     * hidden API, through reflection.
     * 
     * @param context Application activity
     * @param deviceName String name of the device
     */
    public static void setP2pDeviceName(Context context, String deviceName) {
        try {
            // The service name string is the value of Context.WIFI_P2P_SERVICE.
            WifiP2pManager wifiP2pManager = (WifiP2pManager) context.getSystemService("wifip2p");
            // getMethod throws NoSuchMethodException rather than returning null, so a missing
            // method lands in the catch below; the null check is only a guard.
            Method mSetDeviceName = wifiP2pManager.getClass().getMethod("setDeviceName",
                    new Class[] {
                            WifiP2pManager.Channel.class, String.class, WifiP2pManager.ActionListener.class
                    });
            if (mSetDeviceName != null) {
                // A new channel is initialized on the main looper on every call and is not
                // released here.
                WifiP2pManager.Channel channel = wifiP2pManager.initialize(context, context.getMainLooper(), null);

                // Names reaching the length limit are truncated with an ellipsis
                if (deviceName.length() < MAX_P2P_DEVICE_NAME_LEN) {
                    // Names shorter than 32 characters pass unchanged.
                    mSetDeviceName.invoke(wifiP2pManager, channel, deviceName, null);
                } else {
                    StringBuilder p2pDeviceName = new StringBuilder();
                    // Names of 32 or more characters keep their first 29 characters plus "...", so
                    // the result is exactly 32 characters; a 40-character name becomes 29 + 3.
                    p2pDeviceName.append(deviceName.substring(0, MAX_P2P_DEVICE_NAME_LEN - 3));
                    p2pDeviceName.append("...");
                    mSetDeviceName.invoke(wifiP2pManager, channel, p2pDeviceName.toString(), null);
                }
            }
        } catch (Exception e) {
            // Every failure, including a null deviceName or null manager, is only logged, so the
            // caller never learns the name was not set.
            Log.error(TAG, "Cannot set device name", e);
        }
    }

}
