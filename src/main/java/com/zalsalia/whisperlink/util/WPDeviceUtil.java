/*
 * Static helpers for Device records: they match a peer-to-peer address against an interface
 * address, find a device in a list by CDS id or route hardware address, read and write capability
 * entries, and merge a newly seen device into a stored one. The merge methods form a chain:
 * updateDeviceInfo copies top-level fields and then calls updateDeviceExtendedInfo, which calls
 * updateDeviceCapabilities. updateDeviceRoutes and updateRoute do the same work for one
 * interface's route. Each merge method changes the old object in place and returns whether it
 * changed anything.
 */
package com.zalsalia.whisperlink.util;

import com.zalsalia.whisperlink.service.Device;
import com.zalsalia.whisperlink.service.Dictionary;
import com.zalsalia.whisperlink.service.ExtendedInfo;
import com.zalsalia.whisperlink.service.Route;

import app.text.TextHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WPDeviceUtil {

    public static final String TAG = "WPDeviceUtil";

    /**
     * Walks both strings by index up to p2pAddr's length, so ifaceAddr must be at least as long.
     * It returns true only when exactly one position differs and the two hex digits there differ
     * in a single bit. For "02:11" against "00:11", only index 1 differs; 2 XOR 0 is 2, which is
     * one bit, so the result is true. For "0a" against "0c", a XOR c is 6, which is two bits, so
     * the result is false. Identical strings give a count of 0 and return false.
     */
    public static boolean compareP2pDeviceAndIfaceAddress(String p2pAddr, String ifaceAddr) {
        if (StringUtil.isEmpty(p2pAddr) || StringUtil.isEmpty(ifaceAddr)) {
            return false;
        }
        int notEqualCount = 0;
        int notEqualIndex = 0;
        for (int i = 0; i < p2pAddr.length(); i++) {
            if (p2pAddr.charAt(i) != ifaceAddr.charAt(i)) {
                notEqualIndex = i;
                notEqualCount++;
                // A second mismatch already rules out a match, so the scan stops here.
                if (notEqualCount > 1)
                    return false;
            }
        }
        if (notEqualCount == 1) {
            // Only the single differing character is parsed as a hex digit, so its value is 0 to
            // 15 and fits in a byte.
            byte p2pByte = Byte.parseByte(String.valueOf(p2pAddr.charAt(notEqualIndex)), 16);
            byte ifaceByte = Byte.parseByte(String.valueOf(ifaceAddr.charAt(notEqualIndex)), 16);

            if (diffByOneBit(p2pByte, ifaceByte))
                return true;
        }
        return false;
    }

    /**
     * XOR sets a bit wherever the two bytes differ, and the loop counts those bits over all 8
     * positions. For example, 0x5 and 0x4 give 0x1, one bit, so the result is true; 0x5 and 0x2
     * give 0x7, three bits, so it is false.
     */
    public static boolean diffByOneBit(byte b1, byte b2) {
        if (b1 == b2)
            return false;

        byte b = (byte)(b1 ^ b2);
        int diffCount = 0;

        for (int i = 0; i < 8; i++) {
            if ((b & (1 << i)) != 0)
                diffCount++;
        }

        return (diffCount == 1);
    }

    /**
     * Despite the name, this is the address comparison: the strings must differ in exactly one hex
     * digit, and that digit must differ by one bit.
     */
    public static boolean diffByOneBit(String hexString1, String hexString2) {
        return compareP2pDeviceAndIfaceAddress(hexString1, hexString2);
    }

    /**
     * Returns the first device whose CDS id equals cdsId, ignoring case. Devices with an empty id
     * are skipped. An empty cdsId or an empty list gives null, and deviceList itself must not be
     * null because its size is read.
     */
    public static Device findDeviceByCdsId(List<Device> deviceList, String cdsId) {

        if (StringUtil.isEmpty(cdsId) || deviceList.size() == 0) {
            return null;
        }

        for (Device tmpDevice : deviceList) {
            String tmpDevCdsId = tmpDevice.getCdsId();
            if (!StringUtil.isEmpty(tmpDevCdsId)) {
                if (cdsId.equalsIgnoreCase(tmpDevCdsId)) {
                    Log.debug(TAG, TextHelper.buildString("Found CdsId in list:")
                            .append(WhisperLinkUtil.printDeviceUuid(tmpDevice)).toString());
                    return tmpDevice;
                }
            }
        }
        return null;
    }

    /**
     * Searches every route of every device and returns the first device with any route whose
     * hardwareAddr equals macAddress, ignoring case. Devices without routes and null route entries
     * are skipped.
     */
    public static Device findDeviceByMacAddr(List<Device> deviceList, String macAddress) {
        if (StringUtil.isEmpty(macAddress) || deviceList.size() == 0) {
            return null;
        }

        for (Device tmpDevice : deviceList) {
            Map<String,Route> routes = tmpDevice.routes;
            if (routes != null && !routes.isEmpty())
            {
                for (Route route : tmpDevice.routes.values()) {
                    if (route != null && macAddress.equalsIgnoreCase(route.hardwareAddr)) {
                        return tmpDevice;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Follows device, then extended info, then capabilities dictionary, then entries map. A
     * missing link at any level gives null, the same as an absent key. A null key is rejected
     * before any lookup.
     */
    public static String getCapabilitiesValue(Device device,
            String key)
    {
        String value = null;
        if (key == null) {
            throw new IllegalArgumentException("key is null");
        }
        ExtendedInfo exInfo = device.getExInfo();
        if (exInfo != null) {
            Dictionary dictionary = exInfo.getCapabilities();
            if (dictionary != null) {
                Map<String, String> deviceCapabilities = dictionary.getEntries();
                if (deviceCapabilities != null) {
                    value =  deviceCapabilities.get(key);
                }
            }
        }
        return value;
    }

    /**
     * Sets or removes one capability and returns the previous value, or null if there was none.
     */
    @SuppressWarnings("UnusedDeclaration")
    public static String putCapabilitiesValue(Device device,
            String key, String value)
    {
        String oldValue = null;
        if (key == null) {
            throw new IllegalArgumentException("key is null");
        }
        Map<String, String> deviceCapabilities;
        String ret;
        Dictionary dictionary;
        // A null value removes the key, and this branch never creates the containers; if any
        // container is missing, there is nothing to remove and it returns null.
        if (value == null) {
            ExtendedInfo exInfo = device.getExInfo();
            if (exInfo == null) {
                return null;
            }
            dictionary = exInfo.getCapabilities();
            if (dictionary == null) {
                return null;
            }
            deviceCapabilities = dictionary.getEntries();
            if (deviceCapabilities == null) {
                return null;
            }
            ret = deviceCapabilities.remove(key);
        } else {
            // A non-null value needs the full chain, so any missing ExtendedInfo, Dictionary or
            // entries map is created and attached to its parent before the put.
            ExtendedInfo exInfo = device.getExInfo();
            if (exInfo == null) {
                exInfo = new ExtendedInfo();
                device.setExInfo(exInfo);
            }
            dictionary = exInfo.getCapabilities();
            if (dictionary == null) {
                dictionary = new com.zalsalia.whisperlink.service.Dictionary();
                exInfo.setCapabilities(dictionary);
            }
            deviceCapabilities = dictionary.getEntries();
            if (deviceCapabilities == null) {
                deviceCapabilities = new HashMap<String, String>();
                dictionary.setEntries(deviceCapabilities);
            }
            ret = deviceCapabilities.put(key, value);
        }

        if (ret != null)
            oldValue = ret;

        return oldValue;
    }

	/**
	 * Capability key read by requireTokenExchange.
	 */
	public static final String REQUIRE_TOKEN_EXCHANGE = "requireTokenExchange";

	public static boolean requireTokenExchange(final Device device) {
		if (device == null) {
			throw new IllegalArgumentException("Device object cannot be null.");
		}

        // A missing or empty capability value means a token exchange is required
		if (device.isSetExInfo()
				&& device.getExInfo().isSetCapabilities()
				&& device.getExInfo().getCapabilities().getEntries() != null) {
			final String requireTokenExchange = device.getExInfo()
					.getCapabilities().getEntries()
					.get(REQUIRE_TOKEN_EXCHANGE);
			if (StringUtil.isEmpty(requireTokenExchange)) {
				Log.debug(TAG, "requireTokenExchange: empty value for require token exchange capabilities, " +
                                "returning true for :" + WhisperLinkUtil.getFormattedDeviceUuid(device));
				return true;
			}
			Log.debug(TAG, "requireTokenExchange returning:" + WhisperLinkUtil.getFormattedDeviceUuid(device) + ":" + requireTokenExchange);
            // Boolean.valueOf gives true only for "true" in any letter case, so any other
            // non-empty text, such as "yes", means no token exchange.
            return Boolean.valueOf(requireTokenExchange);
		}
		Log.debug(TAG, "requireTokenExchange: no device capabilities, returning true for :" +
                WhisperLinkUtil.getFormattedDeviceUuid(device));
		return true;
	}

    /**
     * Merges new capabilities into old ones. If the new map is missing or empty, the old map is
     * left alone and the result is false. If the old map is missing or empty, the old ExtendedInfo
     * takes the new Dictionary. Otherwise, each key from the new map overwrites a differing old
     * value, and keys found only in the old map stay. For example, old {a=1, b=2} and new {a=3}
     * give {a=3, b=2} and true. Both arguments must be non-null.
     */
    public static boolean updateDeviceCapabilities(final ExtendedInfo oldExInfo,
                                                   final ExtendedInfo newExInfo) {
        boolean changed = false;

        Dictionary dict = newExInfo.getCapabilities();
        Map<String, String> newExInfoDict = null;
        if (dict != null) {
            newExInfoDict = dict.getEntries();
        }

        if (newExInfoDict != null && !newExInfoDict.isEmpty()) {
            Dictionary oldDict = oldExInfo.getCapabilities();
            Map<String, String> oldExInfoDict = null;
            if (oldDict != null) {
                oldExInfoDict = oldDict.getEntries();
            }
            if (oldExInfoDict != null && !oldExInfoDict.isEmpty()) {
                for (String key : newExInfoDict.keySet()) {
                    String newValue = newExInfoDict.get(key);
                    String oldValue = oldExInfoDict.get(key);
                    if (!StringUtil.sameString(oldValue, newValue)) {
                        // The write goes through oldDict, the dictionary already held by
                        // oldExInfo, so the stored device sees it.
                        oldDict.putToEntries(key, newValue);
                        changed = true;
                        Log.debug(TAG, "updateDeviceExtendedInfoCapabilities: updating value for key=" + key
                                + " from=" + oldValue + " to=" + newValue);

                    }
                }
            } else {
               // copy over the new capabilities
                Log.debug(TAG, "updateDeviceExtendedInfoCapabilities: old dictionary is empty, replacing with new.");
                oldExInfo.setCapabilities(dict);
                changed = true;
            }
        } else {
            Log.debug(TAG, "updateDeviceExtendedInfoCapabilities: new dictionary is empty, keeping old.");
        }
        return changed;
    }

    /**
     * If the new device has no ExtendedInfo, the old one is kept and the result is false. If the
     * old device has none, it takes the new one. Otherwise, each of the six descriptive fields is
     * copied when it differs, and then the capabilities are merged.
     */
    public static boolean updateDeviceExtendedInfo(final Device oldDevice,
                                                    final Device newDevice) {
        boolean changed = false;
        ExtendedInfo newExInfo = newDevice.getExInfo();
        if (newExInfo == null) {
            Log.debug(TAG, "updateDeviceExtendedInfo: new ExInfo is null, keeping old.");
            return changed;
        } else {

            ExtendedInfo oldExInfo = oldDevice.getExInfo();
            if (oldExInfo == null) {
                // no old info
                Log.debug(TAG, "updateDeviceExtendedInfo: old ExInfo is null, replacing with new.");
                oldDevice.setExInfo(newDevice.getExInfo());
                changed = true;
            } else {
                if (!StringUtil.sameString(oldExInfo.getDeviceClassMajor(), newExInfo.getDeviceClassMajor())) {
                    oldExInfo.setDeviceClassMajor(newExInfo.getDeviceClassMajor());
                    changed = true;
                }
                if (!StringUtil.sameString(oldExInfo.getDeviceClassMinor(), newExInfo.getDeviceClassMinor())) {
                    oldExInfo.setDeviceClassMinor(newExInfo.getDeviceClassMinor());
                    changed = true;
                }
                if (!StringUtil.sameString(oldExInfo.getManufacturer(), newExInfo.getManufacturer())) {
                    oldExInfo.setManufacturer(newExInfo.getManufacturer());
                    changed = true;
                }
                if (!StringUtil.sameString(oldExInfo.getModel(), newExInfo.getModel())) {
                    oldExInfo.setModel(newExInfo.getModel());
                    changed = true;
                }
                if (!StringUtil.sameString(oldExInfo.getOSMajor(), newExInfo.getOSMajor())) {
                    oldExInfo.setOSMajor(newExInfo.getOSMajor());
                    changed = true;
                }
                if (!StringUtil.sameString(oldExInfo.getOSMinor(), newExInfo.getOSMinor())) {
                    oldExInfo.setOSMinor(newExInfo.getOSMinor());
                    changed = true;
                }

                // now update the capabilities...
                boolean updateCapabilities = updateDeviceCapabilities(oldExInfo, newExInfo);
                // The capability merge runs in its own statement before the OR, so it always takes
                // place even when changed is already true.
                changed = changed || updateCapabilities;
            }
        }
        return changed;
    }

    /**
     * Copies the friendly name, account hint, family hint and device type when they differ, then
     * merges the extended info. Routes are not touched here. A null argument gives false with no
     * change.
     */
    public static boolean updateDeviceInfo(final Device deviceOld,
            final Device deviceNew) {
        boolean changed = false;

        if (deviceOld == null || deviceNew == null) {
            return false;
        }
        if (!StringUtil.sameString(deviceOld.getFriendlyName(),
                deviceNew.getFriendlyName())) {
            deviceOld.setFriendlyName(deviceNew.getFriendlyName());
            changed = true;
        }
        if (!StringUtil.sameString(deviceOld.getAccountHint(),
                deviceNew.getAccountHint())) {
            deviceOld.setAccountHint(deviceNew.getAccountHint());
            changed = true;
        }
        if (!StringUtil.sameString(deviceOld.getFamilyHint(),
                deviceNew.getFamilyHint())) {
            deviceOld.setFamilyHint(deviceNew.getFamilyHint());
            changed = true;
        }
        if (deviceOld.getDeviceType() != deviceNew.getDeviceType()) {
            deviceOld.setDeviceType(deviceNew.getDeviceType());
            changed = true;
        }

        boolean exInfoChanged = updateDeviceExtendedInfo(deviceOld, deviceNew);
        // As above, the extended info merge has already run before the OR, so short-circuiting
        // cannot skip it.
        changed = changed || exInfoChanged;
        return changed;
    }

    /**
     * Handles the route for a single interface name. If the old device has that route,
     * ifaceUpdated false removes it and true merges it through updateRoute. If the old device
     * lacks it and ifaceUpdated is true, the new route is added. When ifaceUpdated is true,
     * newDevice.routes must be non-null because it is read directly.
     */
    public static boolean updateDeviceRoutes(final Device oldDevice,
                                            final Device newDevice, final String ifaceName, final boolean ifaceUpdated) {

        boolean changed = false;

        if (oldDevice.getRoutes() != null &&
                oldDevice.getRoutes().containsKey(ifaceName)) {
            final Route oldRoute = oldDevice.routes.get(ifaceName);
            if (!ifaceUpdated) {
                oldDevice.routes.remove(ifaceName);
                changed = true;
            } else {
                final Route newRoute = newDevice.routes.get(ifaceName);
                // If the new device has no route for this interface, updateRoute sees null and
                // reports no change, so the old route stays.
                changed = updateRoute(oldRoute, newRoute);
            }
        } else {
            if (ifaceUpdated) {
                final Route newRoute = newDevice.routes.get(ifaceName);
                if (newRoute != null) {
                    // A deep copy of the new route is stored, not the new device's own Route
                    // object.
                    oldDevice.putToRoutes(ifaceName, newRoute.deepCopy());
                    changed = true;
                }
            }
        }

        return changed;
    }

    /**
     * Null ipv4, ipv6 or hardwareAddr values and an empty URI in the new route are skipped, so a
     * partial route does not erase known values. Ports are compared without that skip. For
     * example, a new route with a null ipv4 and secure port 0 against an old route with port 4321
     * keeps the old ipv4 and sets the port to 0.
     */
    public static boolean updateRoute(Route oldRoute, Route newRoute) {

        boolean changed = false;
        if (newRoute == null || oldRoute == null) {
            Log.debug(TAG, "Routes are not complete.");
            return false;
        }
        if (newRoute.ipv4 != null) {
            if (!newRoute.ipv4.equals(oldRoute.ipv4)) {
                oldRoute.ipv4 = newRoute.ipv4;
                changed = true;
            }
        }

        if (newRoute.ipv6 != null) {
            if (!newRoute.ipv6.equals(oldRoute.ipv6)) {
                oldRoute.ipv6 = newRoute.ipv6;
                changed = true;
            }
        }

        if (newRoute.hardwareAddr != null) {
            if (!newRoute.hardwareAddr
                    .equals(oldRoute.hardwareAddr)) {
                oldRoute.hardwareAddr = newRoute.hardwareAddr;
                changed = true;
            }
        }

        if (newRoute.getUnsecurePort() != oldRoute.getUnsecurePort()) {
            oldRoute.setUnsecurePort(newRoute.getUnsecurePort());
            changed = true;
        }

        if (newRoute.getSecurePort() != oldRoute.getSecurePort()) {
            oldRoute.setSecurePort(newRoute.getSecurePort());
            changed = true;
        }

        if (!StringUtil.isEmpty(newRoute.getUri())) {
            if (!newRoute.getUri().equals(oldRoute.getUri())) {
                oldRoute.setUri(newRoute.getUri());
                changed = true;
            }
        }
        return changed;
    }
}
